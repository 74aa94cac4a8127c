/*
 * Marks a scheduled post as posted and then opens the target app. run hands the post to
 * MediaFileManager.enqueuePost, cancels its planned alarm, and clears its position and time. Then,
 * on the main thread, it reports the updated post and launches Twitter or Instagram depending on
 * the account type.
 */
package app.zenroren.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.data.dao.AndroidUtils;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.reminders.AlarmScheduler;

public final class PostPublisher implements Runnable {
    public final SocialAccount account;
    public final ResultListener callback;
    public final Context context;
    public final ScheduledPost post;

    @Override
    public final void run() {
        MediaFileManager.INSTANCE.enqueuePost(this.post, this.context);
        // The cancel call reads post.position, so it must run before position is reset to -1
        // below.
        AlarmScheduler.INSTANCE.cancelPlanPost(this.context, this.post, this.post.accountId, this.post.position);
        this.post.setPostState(ScheduledPost.PostState.POSTED);
        this.post.position = -1;
        this.post.scheduledTime = -1;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                PostPublisher.this.callback.onResult(PostPublisher.this.post);
                // AccountType ordinal 2 opens the Twitter app, and if that throws, the twitter.com
                // site is opened through a VIEW intent instead. Every other type opens Instagram.
                int ordinal = PostPublisher.this.account.type.ordinal();
                if (ordinal == 2) {
                    try {
                        AndroidUtils.openPackage("com.twitter.android", PostPublisher.this.context);
                    } catch (Exception e) {
                        PostPublisher.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com")));
                    }
                } else {
                    AndroidUtils.openInstagram(PostPublisher.this.context);
                }
            }
        });
    }

    public PostPublisher(ScheduledPost scheduledPost, Context context, ResultListener resultListener, SocialAccount socialAccount) {
        this.post = scheduledPost;
        this.context = context;
        this.callback = resultListener;
        this.account = socialAccount;
    }
}
