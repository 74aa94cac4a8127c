/*
 * Click listener that hides a fixed target view, not the clicked one, by setting it to GONE.
 */
package app.zenroren.pages;

import android.view.View;

public final class HideOnClickListener implements View.OnClickListener {

    public final View targetView;

    public HideOnClickListener(View targetView) {
        this.targetView = targetView;
    }

    @Override public final void onClick(View view) {
        targetView.setVisibility(View.GONE);
    }
}
