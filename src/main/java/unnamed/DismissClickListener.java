package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Both variants behave the same way. They dismiss the dialog, which must be a MaterialDialog, or the cast
 * throws ClassCastException.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int variant;

    public DismissClickListener(int arg, Object primary, Object secondary) {
        this.variant = arg;
        this.firstTarget = primary;
        this.dialog = secondary;
    }

    public final Object firstTarget;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((MaterialDialog) this.dialog).dismiss();
                return;
            case 1:
                ((MaterialDialog) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
