/*
 * Reacts to a switch toggle by refreshing the publish button, then hiding the how-to section when
 * checked and showing it when unchecked. That choice in turn decides whether the first-comment
 * section is shown.
 */
package app.zenroren.caption;

import android.widget.CompoundButton;

import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

public final class PlanPublishCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final PlanPublishScheduledPostActivity activity;

  public PlanPublishCheckedListener(PlanPublishScheduledPostActivity planPublishScheduledPostActivity) {
    this.activity = planPublishScheduledPostActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.activity.resetPublishButton();
    this.activity.setHowToPostHidden(isChecked);
  }
}
