/*
 * Immutable description of one selectable option: the OptionType it triggers, its label, whether
 * it is enabled and an image resource id. Equality is by value over all four fields.
 */
package app.zenroren.model;


import kotlin.jvm.internal.Intrinsics;

public final class PostOption {
    /**
     * Throws before any field is set if type or displayText is null.
     */
    public PostOption(OptionType optionType, String str, boolean z, int i) {
        Intrinsics.checkNotNullParameter(optionType, "type");
        Intrinsics.checkNotNullParameter(str, "displayText");
        this.type = optionType;
        this.displayText = str;
        this.enabled = z;
        this.imageRes = i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PostOption) && Intrinsics.areEqual(this.type, ((PostOption) obj).type) && Intrinsics.areEqual(this.displayText, ((PostOption) obj).displayText) && this.enabled == ((PostOption) obj).enabled && this.imageRes == ((PostOption) obj).imageRes;
        }
        return true;
    }

    /**
     * Combines type, displayText, enabled as 1 or 0, and imageRes with multiplier 31 at each step;
     * a null field contributes 0.
     */
    public int hashCode() {
        OptionType optionType = this.type;
        int i = 0;
        int hashCode = (optionType != null ? optionType.hashCode() : 0) * 31;
        String str = this.displayText;
        if (str != null) {
            i = str.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.enabled;
        if (z) {
            z = true;
        }
        return ((i2 + (z ? 1 : 0)) * 31) + this.imageRes;
    }

    public String toString() {
        StringBuilder D = new StringBuilder("PostOption(type=");
        D.append(this.type);
        D.append(", displayText=");
        D.append(this.displayText);
        D.append(", enabled=");
        D.append(this.enabled);
        D.append(", imageRes=");
        return D.append(this.imageRes).append(")").toString();
    }

    /**
     * Enum constants hash by identity, so PostOption.hashCode can differ between runs even when
     * equals holds across them.
     */
    public enum OptionType {
        EDIT,
        PLAN,
        PUBLISH_NOW,
        SPLIT,
        SAVE_TO_DEVICE,
        COPY,
        DELETE,
        IMPORT_FROM_INSTAGRAM,
        IMPORT_FROM_GALLERY,
        PREVIEW_STORIES,
        OPEN_STORY_GROUP,
        EDIT_STORY_GROUP_NAME,
        STOP_UPLOAD
    }

    public final OptionType type;

    public final String displayText;

    public final boolean enabled;

    public final int imageRes;
}
