/*
 * Turns a loaded post into a ScheduledPost and prepares it according to its media type. The result
 * goes to ScheduledPostRemoveCallback, which returns it and closes the screen. Ordinals 0 and 1 go
 * to PostImageResolver and ordinal 2 goes to CarouselPostBuilder, both on a background thread.
 * Ordinal 3 is rebuilt as a text post from the account id and caption and delivered on the main
 * thread. Errors dismiss the loading dialog and show the generic error.
 */
package app.zenroren.caption;

import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

import app.account2.AccountManager;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.ScheduledPost.MediaType;
import app.data.model.SocialAccount;
import app.zenroren.pages.CarouselPostBuilder;
import app.zenroren.pages.DeliverPostRunnable;
import app.zenroren.pages.PostImageResolver;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledPostLoadCallback implements ResultListener<PostResponse> {
  public final PlanPublishScheduledPostActivity activity;

  public ScheduledPostLoadCallback(PlanPublishScheduledPostActivity planPublishScheduledPostActivity) {
    this.activity = planPublishScheduledPostActivity;
  }

  @Override
  public void onError(Throwable th) {
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public void onResult(PostResponse postResponse) {
    Intrinsics.checkNotNullParameter(postResponse, "data");
    ScheduledPost scheduledPost = postResponse.toScheduledPost();
    Intrinsics.checkNotNullExpressionValue(scheduledPost, "data.toPost()");
    AccountManager accountManager = AccountManager.INSTANCE;
    SocialAccount socialAccount = AccountManager.currentAccount;
    // Throws if no account is current; the carousel path passes this account on.
    Intrinsics.checkNotNull(socialAccount);
    // Keeps the original response so it can be returned alongside the prepared post.
    ScheduledPostRemoveCallback scheduledPostRemoveCallback = new ScheduledPostRemoveCallback(this, postResponse);
    Intrinsics.checkNotNullParameter(scheduledPost, "post");
    Intrinsics.checkNotNullParameter(socialAccount, "account");
    Intrinsics.checkNotNullParameter(scheduledPostRemoveCallback, "callback");
    MediaType mediaType = scheduledPost.mediaType;
    // A null media type, or an ordinal above 3, returns without calling the callback. The screen
    // stays open and the loading dialog is not dismissed here.
    if (mediaType != null) {
      // choose how the post is prepared by its media type
      int ordinal = mediaType.ordinal();
      Runnable runnable;
      if (ordinal != 0 && ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 3) {
            return;
          }
          // Only the account id and caption carry over. The second field is empty and the type is
          // TEXT, so no media is resolved.
          ThreadUtils.runOnMainThread(new DeliverPostRunnable(scheduledPostRemoveCallback, new ScheduledPost(scheduledPost.accountId, "", scheduledPost.caption, MediaType.TEXT)));
          return;
        }
        runnable = new CarouselPostBuilder(scheduledPost, socialAccount, scheduledPostRemoveCallback);
      } else {
        runnable = new PostImageResolver(scheduledPost, scheduledPostRemoveCallback);
      }
      ThreadUtils.runInBackground(runnable, true);
    }
  }
}
