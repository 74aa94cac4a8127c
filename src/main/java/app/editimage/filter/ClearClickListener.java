/*
 * Forwards a tap on the clear control straight to the panel's editListener as onClear, with no
 * change to the panel's own state.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class ClearClickListener implements View.OnClickListener {
    public final MoreEditOptionsView view;

    public ClearClickListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onClick(View view2) {
        this.view.editListener.onClear();
    }
}
