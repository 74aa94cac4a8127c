/*
 * Handles a color pick in the brush mode that reports through onBlackBrushChanged. The picked
 * string is parsed and stored as brushColor so later width changes reuse it, then reported with
 * the current stroke width.
 */
package app.editimage.filter;

import android.graphics.Color;

import app.zenroren.pages.ResultCallback;

import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

import java.util.Objects;

public final class ColorPickerCallback implements ResultCallback {
    public final MoreEditOptionsView view;

    public ColorPickerCallback(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onResult(int position, Object obj) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        int parseColor = Color.parseColor((String) obj);
        Objects.requireNonNull(moreEditOptionsView);
        moreEditOptionsView.brushColor = parseColor;
        moreEditOptionsView.editListener.onBlackBrushChanged(moreEditOptionsView.strokeWidth, parseColor);
    }
}
