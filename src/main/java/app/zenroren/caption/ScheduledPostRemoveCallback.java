/*
 * Finishes the flow after ScheduledPostLoadCallback prepares a post. On success it returns the
 * original response and the prepared post to the caller, with both removal flags set, and closes
 * the screen. On error it dismisses the loading dialog and shows the generic error, leaving the
 * screen open.
 */
package app.zenroren.caption;

import android.app.Activity;
import android.content.Intent;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.zenroren.pages.ResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledPostRemoveCallback implements ResultListener {
  public final ScheduledPostLoadCallback parent;
  public final PostResponse scheduledPost;

  public ScheduledPostRemoveCallback(ScheduledPostLoadCallback scheduledPostLoadCallback, PostResponse postResponse) {
    this.parent = scheduledPostLoadCallback;
    this.scheduledPost = postResponse;
  }

  @Override
  public void onError(Throwable th) {
    this.parent.activity.dismissLoadingDialog();
    this.parent.activity.showGenericError();
  }

  @Override
  public void onResult(Object obj) {
    // The result is cast without a check, so anything other than a ScheduledPost fails here.
    ScheduledPost scheduledPost2 = (ScheduledPost) obj;
    Intrinsics.checkNotNullParameter(scheduledPost2, "post");
    this.parent.activity.dismissLoadingDialog();
    Activity activity = this.parent.activity;
    Intent intent = new Intent();
    intent.putExtra("scheduled_post", this.scheduledPost);
    intent.putExtra("post", scheduledPost2);
    intent.putExtra("remove_post", true);
    intent.putExtra("schedule_removed", true);
    // The caller reads the post data and the two removal flags from the
    // extras.
    activity.setResult(Activity.RESULT_OK, intent);
    // setResult is called before finish so that the result reaches the caller.
    this.parent.activity.finish();
  }
}
