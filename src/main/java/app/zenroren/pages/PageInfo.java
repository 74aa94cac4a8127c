/*
 * Immutable value for one selectable page: the Facebook page name and id, the linked Instagram
 * account id, and that account's profile, which may be null. equals and hashCode cover all four
 * fields and accept nulls, so two PageInfo built from the same responses compare equal. Profile
 * comparison delegates to IgBusinessUser's own equals and hashCode.
 */
package app.zenroren.pages;

import app.support.helpers.text.TextBuilder;
import app.account.IgBusinessUser;

import java.util.Objects;

public final class PageInfo {
    public final String name;
    public final String pageId;
    public final String instagramId;
    public final IgBusinessUser igBusinessUser;

    public PageInfo(String name, String pageId, String instagramId,
                    IgBusinessUser igBusinessUser) {
        this.name = name;
        this.pageId = pageId;
        this.instagramId = instagramId;
        this.igBusinessUser = igBusinessUser;
    }

    @Override public String toString() {
        StringBuilder items = TextBuilder.newBuilder("PageInfo(name=");
        items.append(name);
        items.append(", pageId=");
        items.append(pageId);
        items.append(", instagramId=");
        items.append(instagramId);
        items.append(", igBusinessUser=");
        items.append(igBusinessUser);
        items.append(")");
        return items.toString();
    }

    @Override public int hashCode() {
        // Standard 31-multiplier combination in field order. A null field counts as 0, so all-null
        // fields hash to 0.
        int data = (name != null ? name.hashCode() : 0) * 31;
        data = (data + (pageId != null ? pageId.hashCode() : 0)) * 31;
        data = (data + (instagramId != null ? instagramId.hashCode() : 0)) * 31;
        return data + (igBusinessUser != null ? igBusinessUser.hashCode() : 0);
    }

    @Override public boolean equals(Object other) {
        // Identity returns true at once. instanceof also rejects null before any field is
        // compared.
        return this != other
                   ? other instanceof PageInfo && Objects.equals(name, ((PageInfo) other).name) &&
                         Objects.equals(pageId, ((PageInfo) other).pageId) &&
                         Objects.equals(instagramId, ((PageInfo) other).instagramId) &&
                         Objects.equals(igBusinessUser, ((PageInfo) other).igBusinessUser)
                   : true;
    }
}
