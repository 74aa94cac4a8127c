package app.zenroren.captions;

import app.feed.home.TabLabel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the captions of the selected item and refreshes the groups adapter.
 */
public final class CaptionSelectedHandler extends r0.r.c.k implements r0.r.b.l<TabLabel, r0.l> {
    public final CaptionsFragment fragment;

    @Override
    public Object f(Object o) {
        TabLabel it = (TabLabel) o;
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.loadCaptions(it.text);
        fragment.captionsGroupsAdapter.setFilters(
                fragment.buildGroupFilters(it.text));
        return r0.l.a;
    }

    public CaptionSelectedHandler(CaptionsFragment f) {
        super(1);
        fragment = f;
    }
}
