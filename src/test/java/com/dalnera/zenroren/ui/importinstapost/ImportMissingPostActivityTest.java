/*
 * Checks that a post the user missed can be brought into the feed either from a copied Instagram
 * link or from a gallery pick. The static helper posted seeds the replacement server: it uploads a
 * cover image, schedules a post with that media, marks it POSTED and returns its permalink.
 * importScreen and addToFeed carry out the two ends of the flow. The first opens the import screen
 * from the feed and chooses an option. The second presses Add to feed and hands the screen's
 * result back to MainActivity by hand, because Robolectric does not deliver results between
 * activities it builds separately. Both steps act on the same MainActivity, so its feed adapter
 * reflects each import.
 */
package com.dalnera.zenroren.ui.importinstapost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiClient;
import app.api.PostService;
import app.api.UploadUrlService;
import app.data.model.PostDraft;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.SignedInUser;
import app.feed.post.FeedPost;
import app.feed.post.PostFeedAdapter;
import app.zenroren.helper.ImportPostLauncherTest;
import app.zenroren.network.models.Media;
import app.zenroren.network.models.SchedulePostBody;
import app.zenroren.network.models.UploadUrlResponse;
import backend.ReplacementServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The qualifiers fix the screen size and density, so layout-dependent lookups behave the same on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImportMissingPostActivityTest {

    /**
     * On Instagram the account posted a reel (or a photo): the replacement server holds it (its cover or photo
     * uploaded, the post marked POSTED). Returns the link the user copies in Instagram, the media's permalink.
     */
    public static String posted(SocialAccount account, String caption, boolean reel) throws Exception {
        // Asks the backend for a pair of signed URLs for cover.jpg: a PUT URL to upload it and a
        // GET URL to reference it in the media.
        UploadUrlResponse cover = ((UploadUrlService) ApiClient.uploadApi$delegate.getValue()).getUploadUrl("cover.jpg", "image/jpeg").execute().body();
        HttpURLConnection put = (HttpURLConnection) new URL(cover.getPutUrl().getUrl()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The upload must succeed; otherwise the media below would point to a missing cover.
        assertEquals(200, put.getResponseCode());
        // A reel is a video served by the replacement server with the cover as its thumbnail. A
        // photo uses the uploaded cover itself as its image and has no thumbnail.
        Media media = reel ? new Media("video", ReplacementServer.local().baseUrl() + "media/reel.mp4", cover.getGetUrl().getUrl(), "reel.mp4", "cover.jpg")
                : new Media("image", cover.getGetUrl().getUrl(), null, "cover.jpg", null);
        // The schedule time is the current time converted from milliseconds to seconds.
        PostResponse post = ApiClient.INSTANCE.getPostApi().schedulePost(new SchedulePostBody(account.id, "instagram", caption,
                System.currentTimeMillis() / 1000, "NONE", false, null, null, List.of(media))).execute().body();
        // Marking the returned post POSTED and saving it back makes it appear as already published
        // on Instagram rather than as scheduled.
        post.postState = "POSTED";
        ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(post)).execute();
        // Returns the permalink of the first item that the Instagram user-media call lists for
        // this account's token.
        return app.instagram.api.ApiClient.ApiService.getService().getUserMedia(account.accessToken).execute().body().getData().get(0).getPermalink();
    }

    /** The feed's import sheet opens the screen; its Import post button offers this option, which the user taps. */
    private static ImportMissingPostActivity importScreen(MainActivity main, int option) throws Exception {
        ImportPostLauncherTest.chooseImport(main, R.string.import_missing_post);
        // The activity started by the import sheet is only recorded, so its intent is pulled here
        // and used to build the screen directly.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ImportMissingPostActivity screen = Robolectric.buildActivity(ImportMissingPostActivity.class, open).setup().get();
        // Waits until the view model has loaded its list, so the action button acts on a ready
        // screen. The result is not asserted.
        SignedIn.await(() -> screen.viewModel.posts.getValue() != null);
        screen.findViewById(R.id.actionBtn).performClick();
        // Picks the option in the chooser by its label text.
        app.feed.post.PostFeedFragmentTest.chooseOption(screen.getString(option));
        return screen;
    }

    /** Add to feed stores the imported draft and returns to the feed. */
    private static void addToFeed(MainActivity main, ImportMissingPostActivity screen) throws Exception {
        Button action = screen.findViewById(R.id.actionBtn);
        // The button must read Add to feed before it is clicked; that label shows the screen has a
        // post ready to import.
        assertEquals(screen.getString(R.string.add_to_feed), action.getText().toString());
        action.performClick();
        assertTrue(SignedIn.await(screen::isFinishing));
        // The result is delivered with the screen's own start intent, which matches the request
        // MainActivity recorded, and with no data.
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void copiedReelLinkAndReelFromTheGalleryJoinTheFeed() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("missing@example.com");
        String link = posted(account, "Beach day", true);
        // Registers the test gallery provider under this authority so that picked photos resolve
        // to readable content.
        Robolectric.setupContentProvider(ImportPostLauncherTest.GalleryProvider.class, "test.gallery");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostFeedAdapter feed = (PostFeedAdapter) ((RecyclerView) main.findViewById(R.id.postRecyclerView)).getAdapter();
        // the feed shows the reel synced from Instagram
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 1));

        // Import post > Import from Instagram: the user copies the reel's link in Instagram, then comes back
        ImportMissingPostActivity screen = importScreen(main, R.string.import_from_instagram);
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // Regaining window focus is the moment the screen reads the clipboard, as it would when
        // the user returns from Instagram.
        screen.onWindowFocusChanged(true);
        // Once the link is scraped the list grows to two entries, and the scraped post sits at
        // index 0.
        assertTrue(SignedIn.await(() -> screen.viewModel.posts.getValue().size() == 2));
        PostDraft scraped = screen.viewModel.posts.getValue().get(0);
        assertEquals(PostDraft.MediaKind.REEL.toString(), scraped.postType);
        assertEquals(ScheduledPost.MediaType.VIDEO, scraped.postInfo.mediaType);
        assertEquals("Beach day", scraped.postInfo.caption);
        addToFeed(main, screen);
        // the imported reel takes the place of the synced one in the feed
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 1 && ((PostDraft) feed.getItems().get(0).data).manualImport));

        // Import post > Add from gallery > a picked image, imported as a reel
        ImportMissingPostActivity again = importScreen(main, R.string.add_from_gallery);
        // The gallery picker is only recorded, so its intent is answered with a picked item named
        // reel.
        Intent gallery = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(gallery, Activity.RESULT_OK, ImportPostLauncherTest.pickedPhotos("reel"));
        // Confirms the dialog that follows the gallery pick with its positive button.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertTrue(SignedIn.await(() -> again.viewModel.posts.getValue().size() == 2));
        addToFeed(main, again);
        // Reads the stored drafts on the database's write executor and blocks on the Future until
        // the query returns.
        List<PostDraft> stored = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().hashtagDao().findByName(account.id)).get();
        // Only manual imports are kept: both the scraped link and the gallery pick must be stored
        // as reels.
        assertEquals(List.of(PostDraft.MediaKind.REEL.toString(), PostDraft.MediaKind.REEL.toString()),
                stored.stream().filter(draft -> draft.manualImport).map(draft -> draft.postType).collect(java.util.stream.Collectors.toList()));
        // Two items are expected: the imported reel that replaced the synced one, plus the gallery
        // import.
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 2));
        assertEquals(FeedPost.FeedPostType.INSTAGRAM_POST, feed.getItems().get(0).type);
    }
}
