/*
 * Handles the reply to the post update sent by ScheduledPostSaveCallback, reaching the screen
 * through that owner. The loading dialog is dismissed on every outcome. A successful reply with a
 * body replaces the screen's scheduledPost and turns the auto post switch on. A failed call, an
 * error status or an empty body shows the generic error instead.
 */
package app.zenroren.caption;

import app.data.model.PostResponse;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScheduledPostFetchCallback implements Callback<PostResponse> {
  public final ScheduledPostSaveCallback owner;

  public ScheduledPostFetchCallback(ScheduledPostSaveCallback scheduledPostSaveCallback) {
    this.owner = scheduledPostSaveCallback;
  }

  @Override
  public void onFailure(Call<PostResponse> call, Throwable th) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(th, "t");
    this.owner.activity.dismissLoadingDialog();
    this.owner.activity.showGenericError();
  }

  @Override
  public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    this.owner.activity.dismissLoadingDialog();
    // An error status and a successful reply with no body both fall through to the generic error
    // below.
    if (response.isSuccessful()) {
      PostResponse postResponse = response.body();
      if (postResponse != null) {
        PlanPublishScheduledPostActivity planPublishScheduledPostActivity = this.owner.activity;
        Intrinsics.checkNotNull(postResponse);
        // The server's reply replaces the post the screen holds.
        planPublishScheduledPostActivity.scheduledPost = postResponse;
        SwitchMaterial switchMaterial = (SwitchMaterial) this.owner.activity.findViewCached(R.id.autoPostSwitch);
        Intrinsics.checkNotNullExpressionValue(switchMaterial, "autoPostSwitch");
        // The switch is turned on only after the update succeeds; failures leave it as it was.
        switchMaterial.setChecked(true);
        return;
      }
    }
    this.owner.activity.showGenericError();
  }
}
