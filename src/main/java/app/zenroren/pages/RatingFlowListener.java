/*
 * Logs a debug message when the in-app review flow finishes, through one shared stateless instance
 * that does not check whether the task succeeded.
 */
package app.zenroren.pages;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RatingFlowListener<ResultT> implements OnCompleteListener<Void> {
  public static final RatingFlowListener INSTANCE = new RatingFlowListener();

  @Override
  public final void onComplete(Task<Void> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    AppLog.logDebug("InAppRating", "Rating flow complete");
  }
}
