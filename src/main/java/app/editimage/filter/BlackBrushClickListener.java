/*
 * Switches the edit options panel into the brush mode whose changes go through
 * onBlackBrushChanged. It clears earlier option state and shows both the width slider and the
 * color list. Width changes go to StrokeSizeListener and color picks go to ColorPickerCallback.
 * Then the slider is set to 2 and a starting brush color is stored.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class BlackBrushClickListener implements View.OnClickListener {
    public final MoreEditOptionsView view;

    public BlackBrushClickListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onClick(View view2) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        moreEditOptionsView.resetOptions();
        moreEditOptionsView.seekbarLayout.setVisibility(View.VISIBLE);
        moreEditOptionsView.recyclerViewLayout.setVisibility(View.VISIBLE);
        String string = moreEditOptionsView.getContext().getString(R.string.width);
        moreEditOptionsView.showWidthOptions(string, new StrokeSizeListener(moreEditOptionsView));
        String string2 = moreEditOptionsView.getContext().getString(R.string.color);
        moreEditOptionsView.showColorOptions(string2, new ColorPickerCallback(moreEditOptionsView));
        moreEditOptionsView.seekBar.setProgress(2);
        // This is the color that width changes report until a color is picked.
        moreEditOptionsView.brushColor = -16777216;
    }
}
