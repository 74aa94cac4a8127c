/*
 * Covers the new-post plan screen: a gallery photo planned from the feed, the free-plan monthly
 * limit, and one tweet cross-posted to two accounts. The signedIn helpers set up the user, reset
 * static hashtag-sync state, select the current account, reschedule, and wait for the preferences
 * that the backend returns. planScreen and backendPosts are public so other plan tests can reuse
 * them. Each test builds PlanPublishPostActivity from an intent carrying a ScheduledPost, sets a
 * time through showSchedule, and presses the schedule button. Each then checks the activity
 * result, the backend's posts, or the local database.
 */
package com.dalnera.zenroren.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.account2.AccountManager;
import app.account2.TwitterAccountMeta;
import app.api.ApiClient;
import app.captions.ScheduleManager;
import app.core.AppConfig;
import app.data.dao.AndroidUtils;
import app.hashtag.HashtagGroupSync;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.gson.Gson;
import com.dalnera.zenroren.ui.MainActivity;
import app.feed.home.HomeFragment;
import app.feed.post.PostFeedAdapter;
import app.feed.post.PostFeedFragmentTest;
import app.zenroren.helper.ImportPostLauncherTest;
import app.zenroren.pages.StoragePermissions;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed size and density qualifiers keep the feed grid and the account strip laying out the
 * same way on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanPublishPostActivityTest {

    /** A signed-in user with one Instagram account, and the preferences LoadAccountsTask pulls from the backend. */
    public static SocialAccount signedIn(String email) throws Exception {
        // The account id is built from the email's hash code, so the same email always gives the
        // same id. A negative hash simply adds a minus sign after the prefix.
        return signedIn(email, SignedIn.instagram("ig-" + email.hashCode(), email));
    }

    public static SocialAccount signedIn(String email, SocialAccount account) throws Exception {
        SignedIn.user(email, account);
        // what signing out of an earlier user leaves: hashtag groups not yet pulled for this one
        HashtagGroupSync.synced.set(false);
        HashtagGroupSync.groups.clear();
        AccountManager.setCurrentAccount(account);
        ScheduleManager.INSTANCE.reschedule();
        // Waits until the backend preferences have been stored locally. The result is not
        // asserted; the tests go on either way.
        SignedIn.await(() -> AndroidUtils.getString2("backed_user_prefs", null) != null);
        return account;
    }

    /** The plan screen for a new text post, as the Twitter feed's plan button opens it. */
    public static PlanPublishPostActivity planScreen(SocialAccount account) {
        // A text post with an empty caption and empty media, as a new plan starts.
        ScheduledPost post = new ScheduledPost(account.id, "", "", ScheduledPost.MediaType.TEXT);
        return Robolectric.buildActivity(PlanPublishPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanPublishPostActivity.class).putExtra("post", post)).setup().get();
    }

    public static List<PostResponse> backendPosts(String accountId) {
        try {
            return ApiClient.INSTANCE.getPostApi().getAllPosts(accountId).execute().body();
        } catch (IOException e) {
            // Converts the checked IOException into an unchecked one, so callers need not declare
            // or catch it.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void galleryPhotoPlannedFromTheFeedIsUploadedAndScheduledForAutoPost() throws Exception {
        // an Instagram business account connected through a Facebook page posts by itself
        SocialAccount account = signedIn("plan@example.com", SignedIn.business("plan@example.com"));
        // Storage permissions are granted in advance, so the gallery import and upload do not stop
        // at a permission prompt.
        Shadows.shadowOf(PlannerApp.getApp()).grantPermissions(StoragePermissions.storagePermissions);
        Robolectric.setupContentProvider(ImportPostLauncherTest.GalleryProvider.class, "test.gallery");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.postRecyclerView);
        PostFeedAdapter feed = (PostFeedAdapter) grid.getAdapter();
        // Waits until the home fragment's first child is resumed, so the feed can answer the
        // import sheet.
        SignedIn.await(() -> ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragments().get(0).isResumed());

        // two photos from the gallery (stored without a caption), then "Plan post" on one of them
        ImportPostLauncherTest.chooseImport(main, R.string.from_your_gallery);
        Intent picker = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, ImportPostLauncherTest.pickedPhotos("a", "b"));
        // Both picked photos must be in the feed, and row 0 must be laid out before it can be
        // clicked.
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 2 && grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        PostFeedFragmentTest.chooseOption(main.getString(R.string.plan_post));
        Intent plan = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        PlanPublishPostActivity activity = Robolectric.buildActivity(PlanPublishPostActivity.class, plan).setup().get();
        ((EditText) activity.findViewById(R.id.captionEditText)).setText("Sunset #beach");
        // One hour ahead (3,600,000 ms), so the time is in the future.
        long time = System.currentTimeMillis() + 3_600_000L;
        // Sets the schedule time directly instead of going through the date and time pickers; the
        // null second argument is passed as it is here.
        activity.showSchedule(time, null);
        activity.findViewById(R.id.schedulePostBtn).performClick();
        SignedIn.await(activity::isFinishing);
        // Drains main-looper work queued while the activity finished, before its result is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        ScheduledPost returned = (ScheduledPost) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("post");
        assertEquals("Sunset #beach", returned.caption);
        // The photo carries upload information, which the feed uses to finish the upload and then
        // schedule the post.
        assertNotNull(returned.uploadInfo);
        assertTrue(returned.autoPost);
        // the feed stores the returned post; the finished uploads then schedule it on the backend
        Shadows.shadowOf(main).receiveResult(plan, Activity.RESULT_OK, Shadows.shadowOf(activity).getResultIntent());
        // The backend post appears only after the uploads finish, so the test polls until it
        // exists.
        assertTrue(SignedIn.await(() -> !backendPosts(account.id).isEmpty()));
        List<PostResponse> posts = backendPosts(account.id);
        assertEquals(1, posts.size());
        assertEquals("Sunset #beach", posts.get(0).caption);
        // The backend keeps the time in seconds; for example, a time of 1,700,000,000,123 ms is
        // stored as 1,700,000,000.
        assertEquals(time / 1000, posts.get(0).scheduledTime);
        assertTrue(posts.get(0).autoPost);
    }

    @Test
    public void freePlanStopsAtTheMonthlyLimit() throws Exception {
        SocialAccount account = signedIn("limit@example.com");
        // billing answers unpaid; the limit's worth of posts was scheduled this month
        ScheduleManager.INSTANCE.addToMonthlyCount((int) AppConfig.getFreeScheduledPostLimit());
        ScheduledPost post = new ScheduledPost(account.id, "", "", ScheduledPost.MediaType.TEXT);
        PlanPublishPostActivity activity = Robolectric.buildActivity(PlanPublishPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanPublishPostActivity.class).putExtra("post", post)).setup().get();
        ((EditText) activity.findViewById(R.id.captionEditText)).setText("One more");
        activity.showSchedule(System.currentTimeMillis() + 3_600_000L, null);
        activity.findViewById(R.id.schedulePostBtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Over the limit, the screen stays open instead of finishing.
        assertFalse(activity.isFinishing());
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.cardSubtitle);
        assertEquals(activity.getString(R.string.free_schedule_limit_reached), summary.getText().toString());
        // Nothing is stored locally for the account, so the blocked post was not saved anywhere.
        assertTrue(AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findPostsByAccount(account.id)).get().isEmpty());
    }

    @Test
    public void crossPostedTweetIsScheduledForBothAccounts() throws Exception {
        // Both accounts share the same serialized Twitter metadata.
        String meta = new Gson().toJson(new TwitterAccountMeta("secret", "Tw", null));
        SocialAccount one = signedIn("cross@example.com", new SocialAccount("tw-1", SocialAccount.AccountType.TWITTER, "t1", meta, "One"));
        SocialAccount two = new SocialAccount("tw-2", SocialAccount.AccountType.TWITTER, "t2", meta, "Two");
        // The second account is only added, not made current; it is reached through the account
        // picker.
        AccountManager.addAccount(two);
        PlanPublishPostActivity activity = planScreen(one);
        ((EditText) activity.findViewById(R.id.captionEditText)).setText("Both");

        // the strip's add slot opens the account picker; the second account is ticked
        RecyclerView strip = activity.findViewById(R.id.accountStripRecyclerView);
        // Lets the account strip lay out, so its holders exist before they are looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView.Adapter accounts = DialogListExtKt.getListAdapter(sheet);
        // Creates and binds the picker's first row by hand, in a throwaway parent, to tick that
        // account without laying out the dialog's list.
        RecyclerView.ViewHolder row = accounts.createViewHolder(new FrameLayout(sheet.getContext()), 0);
        accounts.bindViewHolder(row, 0);
        row.itemView.performClick();
        // Confirming the picker adds the ticked account to the post's targets.
        DialogActionExtKt.getActionButton(sheet, WhichButton.POSITIVE).performClick();

        long time = System.currentTimeMillis() + 3_600_000L;
        activity.showSchedule(time, null);
        activity.findViewById(R.id.schedulePostBtn).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));
        // Each account has its own backend post with the same caption.
        assertEquals("Both", backendPosts("tw-1").get(0).caption);
        assertEquals("Both", backendPosts("tw-2").get(0).caption);
    }
}
