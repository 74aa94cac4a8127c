/*
 * Click handler whose two variants both call ScheduleBaseActivity.requestStoragePermission on the
 * activity given at construction. The target must be a ScheduleBaseActivity or the cast throws
 * ClassCastException, and any variant other than 0 or 1 throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.zenroren.caption.ScheduleBaseActivity;

public final class StaticCallClickListener implements View.OnClickListener {
    public final int variant;

    public StaticCallClickListener(int primitive, Object o) {
        this.variant = primitive;
        this.target = o;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ScheduleBaseActivity.requestStoragePermission((ScheduleBaseActivity) this.target);
                return;
            case 1:
                ScheduleBaseActivity.requestStoragePermission((ScheduleBaseActivity) this.target);
                return;
            default:
                throw null;
        }
    }
}
