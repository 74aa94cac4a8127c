/*
 * An immutable settings row holding a title, a subtitle, an image resource id and two flags, with
 * equals, hashCode and toString over all five fields. The constructor that takes a defaults mask
 * works like Kotlin default arguments: each set bit forces its flag to false before it delegates
 * to the five-argument constructor. Only that five-argument constructor assigns the fields.
 */
package app.account.logout.model;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsData {

    public final String title;
    public final String subtitle;
    public final int    imageResId;
    public final boolean underlineSubtitle;
    public final boolean checked;

    // Bit 8 of defaults resets underlineSubtitle and bit 16 resets checked to false.
    public SettingsData(
            String title,
            String subtitle,
            int    imageResId,
            boolean underlineSubtitle,
            boolean checked,
            int    defaults) {
        // Example: defaults 0x18 sets both bits, so both flags become false whatever was passed;
        // defaults 8 clears only underlineSubtitle and keeps checked as passed.
        this(title, subtitle, imageResId,
            (defaults & 8) != 0 ? false : underlineSubtitle,
            (defaults & 0x10) != 0 ? false : checked);
    }

    public SettingsData(String title, String subtitle, int imageResId) {
        // The mask 0x18 is 8 | 16, which forces both flags false, so the false arguments passed
        // here are never read.
        this(title, subtitle, imageResId, false, false, 0x18);
    }

    public SettingsData(
            String title,
            String subtitle,
            int    imageResId,
            boolean underlineSubtitle,
            boolean checked) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageResId = imageResId;
        this.underlineSubtitle = underlineSubtitle;
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsData)) {
            return false;
        }
        SettingsData that = (SettingsData) other;
        return
            Intrinsics.areEqual(this.title, that.title) &&
            Intrinsics.areEqual(this.subtitle, that.subtitle) &&
             ( this.imageResId == that.imageResId) &&
            this.underlineSubtitle == that.underlineSubtitle &&
            this.checked == that.checked;
    }

    @Override
    public int hashCode() {
        int titleHash = title != null ? title.hashCode() : 0;
        int subtitleHash = subtitle != null ? subtitle.hashCode() : 0;
        int underlineSubtitleHash = underlineSubtitle ? 1 : 0;
        int checkedHash = checked ? 1 : 0;
        // The usual multiply-by-31 fold in field order, with int overflow wrapping. Example: title
        // and subtitle null, imageResId 2, underline false and checked true give
        // ((0*31+0)*31+2)*31 = 62, then 62*31+0 = 1922, then 1922*31+1 = 59583.
        return (((((((titleHash * 31) +
            subtitleHash) * 31) +
            imageResId) * 31) +
            underlineSubtitleHash) * 31) +
            checkedHash;
    }

    @Override
    public String toString() {
        return new StringBuilder(
            "SettingsData(title=")
            .append(title)
            .append(", subtitle=")
            .append(subtitle)
            .append(", imageResId=")
            .append(imageResId)
            .append(", underlineSubtitle=")
            .append(underlineSubtitle)
            .append(", checked=")
            .append(checked)
            .append(")")
            .toString();
    }
}
