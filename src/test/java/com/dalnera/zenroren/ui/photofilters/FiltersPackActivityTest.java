/*
 * Drives the filter-pack store while billing reports no purchase. The store lists four cards: a
 * premium card at position 0 that opens the plan purchase screen, a locked pack, and free packs.
 * Tapping the locked pack shows a toast and leaves both the screen and the active pack unchanged.
 * Tapping a free pack makes it the active pack and finishes with RESULT_OK. The active pack is
 * read from the shared FilterPacksKt state both before and after each tap.
 */
package com.dalnera.zenroren.ui.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zenroren.filterpack.FilterPacksKt;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The filter-pack store with billing answering unpaid: the retro pack stays locked, a free pack becomes the active one. */
@RunWith(RobolectricTestRunner.class)
public class FiltersPackActivityTest {

    /**
     * Creates and binds a holder for the given position without waiting for layout, so the test
     * can click any row even if it is not on screen.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void lockedPackIsNotAppliedAndAFreePackBecomesActive() throws Exception {
        Activity activity = Robolectric.buildActivity(FiltersPackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(SignedIn.await(() -> list.getAdapter() != null));
        // Four entries: the premium card and three packs.
        assertEquals(4, list.getAdapter().getItemCount());

        // Position 0 is the premium card.
        bind(list, 0).itemView.performClick();
        // The premium card starts the plan purchase screen.
        assertEquals(PurchasePlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView.ViewHolder retro = bind(list, 1);
        // The locked pack shows a buy label instead of apply.
        assertEquals(activity.getString(R.string.buy_now), ((TextView) retro.itemView.findViewById(R.id.filterPackBtn)).getText().toString());
        retro.itemView.performClick();
        // The toast is shown through the main looper, so the looper is idled before the toast is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchase_not_supported), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The failed purchase leaves FREE as the active pack.
        assertEquals(FilterPacksKt.FilterPack.FREE, FilterPacksKt.getActivePack());

        RecyclerView.ViewHolder monochrome = bind(list, 2);
        assertEquals(activity.getString(R.string.apply), ((TextView) monochrome.itemView.findViewById(R.id.filterPackBtn)).getText().toString());
        monochrome.itemView.performClick();
        // Applying a free pack finishes the store at once, with no wait.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(FilterPacksKt.FilterPack.MONOCHROME, FilterPacksKt.getActivePack());
    }
}
