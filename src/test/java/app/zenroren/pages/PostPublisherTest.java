/*
 * Checks the feed's Publish now option for two kinds of post: a locally stored photo post with a
 * pending reminder, and a text post uploaded to the backend. Each test builds MainActivity, takes
 * the home fragment's first child as the post feed and calls the option handler directly instead
 * of going through the sheet. Both wait for an activity to start, then check that the caption plus
 * the promotion text was copied and that a VIEW intent was launched. The local case also expects
 * the gallery toast, the reminder alarm gone and the stored row marked POSTED with no time; the
 * backend case expects the backend record posted.
 */
package app.zenroren.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.HomeFragment;
import app.feed.post.FeedPost;
import app.feed.post.PostFeedFragment;
import app.feed.post.PostOptionActions;
import app.zenroren.model.PostOption;
import app.zenroren.reminders.AlarmScheduler;
import app.zenroren.upload.PostUploader;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivityTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostPublisherTest {

    @Test
    public void publishNowFromTheFeedHandsThePostToInstagram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = PlanPublishPostActivityTest.signedIn("publish@example.com");
        File photo = new File(app.getFilesDir(), "now.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real encoded JPEG, so any step that reads or copies the media finds a decodable
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a planned post with its reminder set
        ScheduledPost post = new ScheduledPost(account.id, photo.getAbsolutePath(), "Now #live", ScheduledPost.MediaType.PHOTO);
        // One hour ahead, so the reminder lies in the future and the later check that
        // scheduledTime became -1 shows publishing cleared it.
        post.scheduledTime = System.currentTimeMillis() + 3_600_000L;
        // The scheduler registers the alarm that the later assertNull expects to be gone; its
        // return value is kept as the post's position.
        post.position = AlarmScheduler.INSTANCE.schedulePlanPost(app, post, post.scheduledTime, account.id);
        // Inserted on the write executor and waited on with get(), so the row and its local id
        // exist before the screen loads.
        post.localId = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(post)).get();
        // Grants the permissions listed by StoragePermissions to the application before the
        // activity starts, so the screen sees them as held.
        Shadows.shadowOf(app).grantPermissions(StoragePermissions.storagePermissions);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Index 0 of the home fragment's children is taken as the post feed; the cast fails if the
        // order changes.
        PostFeedFragment feed = (PostFeedFragment) home.getFragments().get(0);
        // what the options sheet does when "Publish now" is tapped
        PostOptionActions.handleOption(PostOption.OptionType.PUBLISH_NOW, feed, new FeedPost<>(FeedPost.FeedPostType.POST, post), feed.viewModel);
        // Publishing finishes later than this call; await polls until an activity start is
        // recorded, and peek leaves it queued for getNextStartedActivity below.
        assertTrue(SignedIn.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the caption immediately followed by the repository's promotion text,
        // with no separator added.
        assertEquals("Now #live" + PostRepository.INSTANCE.getCaptionPromotionText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.media_saved_to_gallery), ShadowToast.getTextOfLatestToast());
        // No alarm left means publishing cancelled the reminder scheduled during setup.
        assertNull(Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The database update can land after the activity start, so this wait's result is not
        // asserted; the assertEquals below reports the failure instead.
        SignedIn.await(() -> stored(post.localId).getPostState() == ScheduledPost.PostState.POSTED);
        assertEquals(ScheduledPost.PostState.POSTED, stored(post.localId).getPostState());
        assertEquals(-1L, stored(post.localId).scheduledTime);
    }

    @Test
    public void publishNowOfABackendPostMarksItPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = PlanPublishPostActivityTest.signedIn("publish2@example.com");
        // A TEXT post with no media path.
        ScheduledPost text = new ScheduledPost(account.id, "", "Backend #now", ScheduledPost.MediaType.TEXT);
        text.scheduledTime = System.currentTimeMillis() + 3_600_000L;
        // Uploaded through PostUploader, so the post exists on the backend and reaches the handler
        // as a PostResponse wrapped as SCHEDULED_POST.
        PostResponse post = PostUploader.INSTANCE.uploadPost(text);
        Shadows.shadowOf(app).grantPermissions(StoragePermissions.storagePermissions);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostFeedFragment feed = (PostFeedFragment) ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragments().get(0);
        PostOptionActions.handleOption(PostOption.OptionType.PUBLISH_NOW, feed, new FeedPost<>(FeedPost.FeedPostType.SCHEDULED_POST, post), feed.viewModel);
        assertTrue(SignedIn.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Backend #now" + PostRepository.INSTANCE.getCaptionPromotionText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        // the backend lists it as posted, with nothing left to do after posting
        PostResponse stored = PlanPublishPostActivityTest.backendPosts(account.id).get(0);
        // get(0) assumes this account's backend list holds only the post uploaded above.
        assertEquals("POSTED", stored.postState);
        assertEquals("NONE", stored.actionAfterPost);
    }

    /**
     * Reads one row by local id on the write executor and blocks until done; any failure,
     * interruption included, becomes an AssertionError so the test fails at the call.
     */
    private static ScheduledPost stored(long id) {
        try {
            return AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findById(id)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
