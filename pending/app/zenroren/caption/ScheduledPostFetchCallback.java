package app.zenroren.caption;

import app.data.model.PostResponse;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

import r0.r.c.j;

/**
 * Handles the reply to the post update sent by ScheduledPostSaveCallback.
 */
public final class ScheduledPostFetchCallback implements y0.f<PostResponse> {
  public final ScheduledPostSaveCallback owner;

  public ScheduledPostFetchCallback(ScheduledPostSaveCallback scheduledPostSaveCallback) {
    this.owner = scheduledPostSaveCallback;
  }

  @Override
  public void b(y0.d_2<PostResponse> call, Throwable th) {
    j.e(call, "call");
    j.e(th, "t");
    // The loading dialog is dismissed on failure here and on every response below.
    this.owner.activity.dismissLoadingDialog();
    this.owner.activity.showGenericError();
  }

  @Override
  public void a(y0.d_2<PostResponse> call, y0.a0<PostResponse> response) {
    j.e(call, "call");
    j.e(response, "response");
    this.owner.activity.dismissLoadingDialog();
    // Only a successful response with a body replaces scheduledPost and turns autoPostSwitch on. A
    // null body shows the generic error.
    if (response.a()) {
      PostResponse postResponse = (PostResponse) response.b;
      if (postResponse != null) {
        PlanPublishScheduledPostActivity planPublishScheduledPostActivity = this.owner.activity;
        j.c(postResponse);
        planPublishScheduledPostActivity.scheduledPost = postResponse;
        SwitchMaterial switchMaterial = (SwitchMaterial) this.owner.activity.findViewCached(R.id.autoPostSwitch);
        j.d(switchMaterial, "autoPostSwitch");
        switchMaterial.setChecked(true);
        return;
      }
    }
    this.owner.activity.showGenericError();
  }
}
