/*
 * Click handler for a dialog that points to the paid plans. Variant 0 dismisses the dialog and
 * then starts the plan purchase screen from the given activity. Variant 1 only dismisses. Any
 * other variant throws NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class PurchasePlanClickListener implements View.OnClickListener {
    public final Object activity;
    public final int variant;
    public final Object secondaryTarget;
    public final Object dialog;

    /**
     * dialogRef must be a MaterialDialog for both variants, and primary must be an Activity for
     * variant 0. The casts happen on click.
     */
    public PurchasePlanClickListener(int arg, Object primary, Object secondary, Object dialogRef) {
        this.variant = arg;
        this.activity = primary;
        this.secondaryTarget = secondary;
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((MaterialDialog) this.dialog).dismiss();
                PurchasePlanActivity.start((Activity) this.activity);
                return;
            case 1:
                ((MaterialDialog) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
