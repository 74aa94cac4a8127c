/*
 * Maps the selected tab's position to a single visible panel: 0 to the filter list, 1 to the edit
 * layout, 2 to the More panel. Views are looked up through the activity's view cache.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;
import com.google.android.material.tabs.TabLayout;

/**
 * Switches the edit screen between its three tabs: the filter strip, the sliders and the More
 * panel.
 */
public final class EditTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final EditImagePostActivity activity;

    public EditTabSelectedListener(EditImagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // All three visibilities are recomputed on every selection, so a position outside 0 to 2
        // hides all three.
        activity.findCachedView(R.id.filtersRecyclerView).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        activity.findCachedView(R.id.editLayout).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        MoreEditOptionsView moreEditOptions = (MoreEditOptionsView) activity.findCachedView(R.id.moreEditOptions);
        moreEditOptions.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // showEditCategories runs each time tab 2 is entered, not only the first time.
        if (position == 2) {
            moreEditOptions.showEditCategories();
        }
    }

    /**
     * Nothing to undo here, because onTabSelected sets every panel itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
