/*
 * Parses a picked color string and passes the color int to onColorChanged, without touching
 * brushColor or strokeWidth. The position argument is ignored.
 */
package app.editimage.filter;

import android.graphics.Color;

import app.zenroren.pages.ResultCallback;

import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class ColorPreviewCallback implements ResultCallback {
    public final MoreEditOptionsView view;

    public ColorPreviewCallback(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onResult(int position, Object obj) {
        this.view.editListener.onColorChanged(Color.parseColor((String) obj));
    }
}
