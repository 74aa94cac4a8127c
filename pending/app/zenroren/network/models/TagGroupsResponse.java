package app.zenroren.network.models;

import java.util.List;

import d.j.f.u.b;

/**
 * There is no equals or hashCode, so two instances compare by identity. tagGroups may be null.
 */
public final class TagGroupsResponse {
    @b("tagGroups")
    private List<TagGroup> tagGroups;

    public final List<TagGroup> getTagGroups() {
        return this.tagGroups;
    }
}
