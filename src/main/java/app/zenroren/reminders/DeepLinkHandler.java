/*
 * Sends the user to a screen chosen by a DeepLinkScreen value, using the extras carried on the
 * Intent. For scheduled posts and stories, it reloads the saved record by its local id on a
 * background thread, then starts the publish activity with that copy. Web links open through
 * ACTION_VIEW. Publish and auto-post failure entries parse a JSON post description with a single
 * Gson instance created lazily. A null screen, a null intent or a missing extra ends the call
 * without any navigation.
 */
package app.zenroren.reminders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.account2.AccountManager;
import app.data.dao.DraftDao2;
import app.data.model.DraftPost;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.planner.ui.NavigationHost;
import app.zenroren.pages.ThreadUtils;

import com.google.gson.Gson;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishStoryActivity;

import java.io.Serializable;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkHandler {
    public static final DeepLinkHandler INSTANCE = null;
    /**
     * The Gson instance is built the first time a publish or failure link is parsed, and the same
     * one is reused afterwards.
     */
    public static final Lazy gson$delegate = LazyKt.lazy(GsonProvider.INSTANCE);

    /**
     * The activity must be non-null. For BIO_SITE, PUBLISH_POST and AUTO_POST_FAILURE it must also
     * implement NavigationHost, or the cast throws ClassCastException. AUTO_POST_SUCCESS has no
     * case here, so it leads nowhere.
     */
    public static final void handleDeepLink(DeepLinkScreen deepLinkScreen, Intent intent, Activity activity) {
        Serializable serializableExtra;
        DeepLinkScreen deepLinkScreen2 = deepLinkScreen;
        Intrinsics.checkNotNullParameter(activity, "context");
        if (deepLinkScreen2 != null) {
            switch (deepLinkScreen2) {
                case SCHEDULE_POST:
                    if (intent != null) {
                        serializableExtra = intent.getSerializableExtra("post");
                    } else {
                        serializableExtra = null;
                    }
                    // The extra is used only when it really is a ScheduledPost; any other type
                    // becomes null and nothing happens.
                    ScheduledPost scheduledPost = (ScheduledPost) (serializableExtra instanceof ScheduledPost ? serializableExtra : null);
                    if (scheduledPost != null) {
                        ThreadUtils.runInBackground(() -> {
                            // The record is looked up again by its local id, so the activity gets
                            // the stored copy. If the record has been deleted, findById returns
                            // null and no screen opens.
                            ScheduledPost post = PlannerApp.Accessors.getAppDb().postDao().findById(scheduledPost.localId);
                            if (post != null) {
                                Intent postIntent = new Intent(activity, PlanPublishPostActivity.class);
                                postIntent.putExtra("post", post);
                                postIntent.putExtra("from_notification", Boolean.TRUE);
                                activity.startActivity(postIntent);
                            }
                        }, true);
                        return;
                    }
                    return;
                case SCHEDULE_STORY:
                    if (intent != null) {
                        serializableExtra = intent.getSerializableExtra("story_group");
                    } else {
                        serializableExtra = null;
                    }
                    DraftPost draftPost = (DraftPost) (serializableExtra instanceof DraftPost ? serializableExtra : null);
                    if (draftPost != null) {
                        ThreadUtils.runInBackground(() -> {
                            DraftDao2 draftDao = PlannerApp.Accessors.getAppDb().draftDao2();
                            // The story group is found by the local id of the DraftPost carried in
                            // the extra. The check that follows throws if that id is null.
                            String storyGroupId = draftPost.localId;
                            Intrinsics.checkNotNullExpressionValue(storyGroupId, "storyGroup.id");
                            DraftPost storyGroup = draftDao.getById(storyGroupId);
                            if (storyGroup != null) {
                                Intent storyIntent = new Intent(activity, PlanPublishStoryActivity.class);
                                storyIntent.putExtra("storyGroup", storyGroup);
                                storyIntent.putExtra("from_notification", Boolean.TRUE);
                                activity.startActivity(storyIntent);
                            }
                        }, true);
                        return;
                    }
                    return;
                case WEB_VIEW:
                    // The "link" extra is parsed as a URI and handed to whichever activity handles
                    // ACTION_VIEW.
                    String stringExtra = intent != null ? intent.getStringExtra("link") : null;
                    if (stringExtra != null) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringExtra)));
                        return;
                    }
                    return;
                // Selects tab index 1 on the hosting NavigationHost.
                case BIO_SITE:
                    ((NavigationHost) activity).selectTab(1);
                    return;
                case PUBLISH_POST:
                case AUTO_POST_FAILURE:
                    // Publish and failure links both read the same "postInfo" JSON extra and
                    // handle it the same way.
                    String stringExtra2 = intent != null ? intent.getStringExtra("postInfo") : null;
                    if (stringExtra2 != null) {
                        PostResponse postResponse = (PostResponse) ((Gson) gson$delegate.getValue()).fromJson(stringExtra2, PostResponse.class);
                        String str5 = postResponse.accountId;
                        Intrinsics.checkNotNullExpressionValue(str5, "scheduledPost.accountId");
                        // The post belongs to another account: switch to it and reopen this screen there
                        if (!Intrinsics.areEqual(str5, AccountManager.INSTANCE.findCurrentAccountId())) {
                            // The extras passed to switchAccount carry PUBLISH_POST as the screen,
                            // whether the incoming case was PUBLISH_POST or AUTO_POST_FAILURE. The
                            // same Intent is changed in place.
                            intent.putExtra("screen", DeepLinkScreen.PUBLISH_POST.getScreenName());
                            AccountManager accountManager = AccountManager.INSTANCE;
                            accountManager.switchAccount(activity, accountManager.getAccountById(str5), intent.getExtras());
                            return;
                        }
                        NavigationHost navigationHost = (NavigationHost) activity;
                        // The publish screen is started from the current fragment, so its result
                        // goes back to that fragment and not to the activity.
                        Fragment fragment = navigationHost.getCurrentFragment();
                        Intrinsics.checkNotNullExpressionValue(postResponse, "scheduledPost");
                        Intrinsics.checkNotNullParameter(fragment, "fragment");
                        Intent publishIntent = new Intent(fragment.requireActivity(), PlanPublishScheduledPostActivity.class);
                        publishIntent.putExtra("scheduled_post", postResponse);
                        publishIntent.putExtra("from_notification", Boolean.TRUE);
                        // Request code 4444 lets the fragment recognise this result when it
                        // arrives.
                        fragment.startActivityForResult(publishIntent, 4444);
                        return;
                    }
                    return;
            }
        }
    }
}
