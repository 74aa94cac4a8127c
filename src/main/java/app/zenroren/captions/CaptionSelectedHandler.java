/*
 * When a tab label is chosen, loads the captions for its text and rebuilds the groups adapter's
 * filters from the same text, returning Unit as a one-argument Kotlin function.
 */
package app.zenroren.captions;

import app.feed.home.TabLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the captions of the selected item and refreshes the groups adapter.
 */
public final class CaptionSelectedHandler extends Lambda<Unit> implements Function1<TabLabel, Unit> {
    public final CaptionsFragment fragment;

    @Override
    public Unit invoke(TabLabel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.loadCaptions(it.text);
        fragment.captionsGroupsAdapter.setFilters(
                fragment.buildGroupFilters(it.text));
        return Unit.INSTANCE;
    }

    public CaptionSelectedHandler(CaptionsFragment f) {
        // The 1 is the function's arity for Kotlin's Lambda base class.
        super(1);
        fragment = f;
    }
}
