/*
 * Click listener that asks the activity to show its media dialog. It ignores the view that was
 * clicked.
 */
package app.zenroren.caption;

import android.view.View;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

public final class PublishButtonClickListener implements View.OnClickListener {
    public final PlanPublishPostActivity activity;

    public PublishButtonClickListener(PlanPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.showMediaDialog();
    }
}
