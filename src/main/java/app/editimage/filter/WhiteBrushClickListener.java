/*
 * Switches the panel into the brush mode whose changes go through onWhiteBrushChanged. After
 * clearing earlier state it shows both the slider and the color list. Width changes go to
 * StrokeSizeWithColorListener and picks go to ColorChangeListener. Then the slider is set to 4 and
 * a starting color is stored.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class WhiteBrushClickListener implements View.OnClickListener {
    public final MoreEditOptionsView view;

    public WhiteBrushClickListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onClick(View view2) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        moreEditOptionsView.resetOptions();
        moreEditOptionsView.seekbarLayout.setVisibility(View.VISIBLE);
        moreEditOptionsView.recyclerViewLayout.setVisibility(View.VISIBLE);
        String string = moreEditOptionsView.getContext().getString(R.string.width);
        moreEditOptionsView.showWidthOptions(string, new StrokeSizeWithColorListener(moreEditOptionsView));
        String string2 = moreEditOptionsView.getContext().getString(R.string.color);
        moreEditOptionsView.showColorOptions(string2, new ColorChangeListener(moreEditOptionsView));
        moreEditOptionsView.seekBar.setProgress(4);
        // This is the color that width changes report until a color is picked.
        moreEditOptionsView.brushColor = -1;
    }
}
