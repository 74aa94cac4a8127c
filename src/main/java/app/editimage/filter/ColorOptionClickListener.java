/*
 * Switches the panel into plain color mode. It clears earlier option state, shows only the color
 * list and routes picks to ColorPreviewCallback, which reports each color without storing it.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class ColorOptionClickListener implements View.OnClickListener {
    public final MoreEditOptionsView view;

    public ColorOptionClickListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onClick(View view2) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        moreEditOptionsView.resetOptions();
        // The width slider hides and the color list shows.
        moreEditOptionsView.seekbarLayout.setVisibility(View.GONE);
        moreEditOptionsView.recyclerViewLayout.setVisibility(View.VISIBLE);
        String string = moreEditOptionsView.getContext().getString(R.string.color);
        moreEditOptionsView.showColorOptions(string, new ColorPreviewCallback(moreEditOptionsView));
        // Reports -1 at once, before any color is picked.
        moreEditOptionsView.editListener.onColorChanged(-1);
    }
}
