package unnamed;

import android.view.View;

import d.a.a.d_2;

/**
 * Both variants behave the same way. They dismiss the dialog, which must be a d_2, or the cast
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
                ((d_2) this.dialog).dismiss();
                return;
            case 1:
                ((d_2) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
