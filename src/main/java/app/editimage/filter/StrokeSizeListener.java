/*
 * Handles slider moves in the onBlackBrushChanged brush mode. The new width is stored in
 * strokeWidth, so later color picks reuse it, and is reported together with the current
 * brushColor.
 */
package app.editimage.filter;

import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class StrokeSizeListener implements MoreEditOptionsView.OnStrokeSizeChangedListener {
    public final MoreEditOptionsView view;

    public StrokeSizeListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onStrokeSizeChanged(int strokeWidth) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        moreEditOptionsView.strokeWidth = strokeWidth;
        moreEditOptionsView.editListener.onBlackBrushChanged(strokeWidth, moreEditOptionsView.brushColor);
    }
}
