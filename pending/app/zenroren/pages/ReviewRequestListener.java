package app.zenroren.pages;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.data.dao.AndroidUtils;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Dismisses the waiting dialog, then either launches the in-app review through
 * PlayCoreDialogWrapperActivity or, when the task check fails, calls AndroidUtils.rateApp.
 */
public final class ReviewRequestListener<ResultT> implements d.j.b.f.a.h.a_2<ReviewInfo> {
  public final Activity activity;
  public final k0.b.c.g dialog;
  public final d.j.b.f.a.f.c reviewManager;

  public ReviewRequestListener(k0.b.c.g dialog, d.j.b.f.a.f.c reviewManager, Activity activity) {
    this.dialog = dialog;
    this.reviewManager = reviewManager;
    this.activity = activity;
  }

  @Override
  public final void a(d.j.b.f.a.h.r<ReviewInfo> task) {
    Intrinsics.checkNotNullParameter(task, "task");
    // Dismissed before branching so the dialog closes on both paths.
    this.dialog.dismiss();
    if (task.e()) {
      ReviewInfo reviewInfo = (ReviewInfo) task.d();
      Intrinsics.checkNotNullExpressionValue(reviewInfo, "task.result");
      RatingFlowListener ratingFlowListener = RatingFlowListener.INSTANCE;
      d.j.b.f.a.f.c manager = this.reviewManager;
      Activity hostActivity = this.activity;
      // A null manager throws here, before any activity is started.
      Objects.requireNonNull(manager);
      // Show the in-app review dialog and log once the flow has completed
      Intent intent = new Intent(hostActivity, PlayCoreDialogWrapperActivity.class);
      String confirmationKey = "confirmation_intent";
      intent.putExtra(confirmationKey, reviewInfo.a());
      String windowFlagsKey = "window_flags";
      // Passes the host window's system UI visibility along with the review info.
      intent.putExtra(windowFlagsKey, hostActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
      d.j.b.f.a.h.n taskSource = new d.j.b.f.a.h.n<>();
      intent.putExtra("result_receiver", new d.j.b.f.a.f.b(manager.b, taskSource));
      hostActivity.startActivity(intent);
      d.j.b.f.a.h.r flow = taskSource.a;
      Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(context, reviewInfo)");
      Executor executor = d.j.b.f.a.h.e.a;
      flow.b.a(new d.j.b.f.a.h.g<>(executor, ratingFlowListener));
      flow.c();
      Intrinsics.checkNotNullExpressionValue(flow, "flow.addOnCompleteListen…plete\")\n                }");
      return;
    }
    AndroidUtils.rateApp(this.activity);
  }
}
