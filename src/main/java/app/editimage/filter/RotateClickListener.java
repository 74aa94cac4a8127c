/*
 * Each tap adds 90 to the panel's rotation and reports the new total, which keeps growing: 90,
 * 180, 270, 360, 450 and so on.
 */
package app.editimage.filter;

import android.view.View;

import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

public final class RotateClickListener implements View.OnClickListener {
    public final MoreEditOptionsView view;

    public RotateClickListener(MoreEditOptionsView moreEditOptionsView) {
        this.view = moreEditOptionsView;
    }

    @Override
    public final void onClick(View view2) {
        MoreEditOptionsView moreEditOptionsView = this.view;
        int rotation = moreEditOptionsView.rotation += 90;
        moreEditOptionsView.editListener.onRotationChanged(rotation);
    }
}
