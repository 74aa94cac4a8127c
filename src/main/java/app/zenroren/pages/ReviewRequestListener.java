/*
 * Handles the answer to a request for review information. It dismisses the given dialog, then on
 * success launches the in-app review flow with RatingFlowListener logging its end. On failure it
 * calls AndroidUtils.rateApp with the activity instead. The dialog, manager and activity are
 * supplied once in the constructor and read only by onComplete.
 */
package app.zenroren.pages;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.data.dao.AndroidUtils;

import java.util.Objects;

public final class ReviewRequestListener<ResultT> implements OnCompleteListener<ReviewInfo> {
  public final Activity activity;
  public final AlertDialog dialog;
  public final ReviewManager reviewManager;

  public ReviewRequestListener(AlertDialog dialog, ReviewManager reviewManager, Activity activity) {
    this.dialog = dialog;
    this.reviewManager = reviewManager;
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task<ReviewInfo> task) {
    Intrinsics.checkNotNullParameter(task, "task");
    // The dialog is dismissed before branching, so it closes on both outcomes.
    this.dialog.dismiss();
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = task.getResult();
      Intrinsics.checkNotNullExpressionValue(reviewInfo, "task.result");
      RatingFlowListener ratingFlowListener = RatingFlowListener.INSTANCE;
      ReviewManager manager = this.reviewManager;
      Activity hostActivity = this.activity;
      // Fails with NullPointerException here if no manager was supplied, before any review flow
      // starts.
      Objects.requireNonNull(manager);
      // Show the in-app review dialog and log once the flow has completed
      manager.launchReviewFlow(hostActivity, reviewInfo).addOnCompleteListener(ratingFlowListener);
      return;
    }
    AndroidUtils.rateApp(this.activity);
  }
}
