/*
 * Click handler on PlanPublishScheduledPostActivity: kind 0 shows the incompatible-account-type
 * dialog, and kind 1 shows a toast saying auto posting is not supported. Other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.data.dao.AndroidUtils;
import app.dialog.AppDialogs;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

public final class IncompatibleAccountClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    /**
     * Cast to PlanPublishScheduledPostActivity when clicked, so it must be that activity; it is
     * the context for both the dialog and the toast.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                AndroidUtils.showToastResource((PlanPublishScheduledPostActivity) this.host, R.string.auto_post_not_supported, false);
                return;
            }
        } else {
            AppDialogs.show(AppDialogs.DialogType.INCOMPATIBLE_ACCOUNT_TYPE, ((PlanPublishScheduledPostActivity) this.host));
            return;
        }
    }

    public IncompatibleAccountClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
