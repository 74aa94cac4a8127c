package com.dalnera.zenroren.ui.importinstapost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.SignedInUser;
import app.feed.post.FeedPost;
import app.feed.post.PostFeedAdapter;
import app.zenroren.helper.ImportPostLauncherTest;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImportMissingPostActivityTest {

    @Test
    public void reelFromTheGalleryJoinsTheFeed() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("missing@example.com");
        Robolectric.setupContentProvider(ImportPostLauncherTest.GalleryProvider.class, "test.gallery");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostFeedAdapter feed = (PostFeedAdapter) ((RecyclerView) main.findViewById(R.id.postRecyclerView)).getAdapter();
        SignedIn.await(() -> ((app.feed.home.HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragments().get(0).isResumed());

        // The feed's import sheet opens the screen
        ImportPostLauncherTest.chooseImport(main, R.string.import_missing_post);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ImportMissingPostActivity> controller = Robolectric.buildActivity(ImportMissingPostActivity.class, open).setup();
        ImportMissingPostActivity screen = controller.get();
        SignedIn.await(() -> screen.viewModel.posts.getValue() != null);

        // Import post > Add from gallery > a picked image, imported as a reel
        Button action = screen.findViewById(R.id.actionBtn);
        action.performClick();
        app.feed.post.PostFeedFragmentTest.chooseOption(screen.getString(R.string.add_from_gallery));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, ImportPostLauncherTest.pickedPhotos("reel"));
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertTrue(SignedIn.await(() -> screen.viewModel.posts.getValue().size() == 1));
        assertEquals(screen.getString(R.string.add_to_feed), action.getText().toString());

        // Add to feed stores the draft and returns to the feed, which shows it
        action.performClick();
        assertTrue(SignedIn.await(screen::isFinishing));
        List<PostDraft> stored = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().hashtagDao().findByName(account.id)).get();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).manualImport);
        assertEquals(PostDraft.MediaKind.REEL.toString(), stored.get(0).postType);
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 1));
        assertEquals(FeedPost.FeedPostType.INSTAGRAM_POST, feed.getItems().get(0).type);
    }

    /** A post page as the Instagram web site serves it, and its images, from this machine. */
    static HttpServer instagramPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String node = "{\"id\":\"%s\",\"display_url\":\"" + base + "/img/%s.jpg\",\"dimensions\":{\"height\":40,\"width\":40}}";
        String media = "{\"id\":\"r1\",\"display_url\":\"" + base + "/img/r1.jpg\",\"dimensions\":{\"height\":40,\"width\":40},"
                + "\"owner\":{\"username\":\"ann\",\"full_name\":\"Ann\",\"id\":\"9\",\"profile_pic_url\":\"" + base + "/img/p.jpg\"},"
                + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"Beach day\"}}]},"
                + "\"edge_sidecar_to_children\":{\"edges\":[{\"node\":" + String.format(node, "c1", "c1") + "},{\"node\":" + String.format(node, "c2", "c2") + "}]}}";
        byte[] page = ("<html><script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":" + media + "}}]}};</script></html>").getBytes();
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().startsWith("/img/") ? new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3} : page;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void copiedReelLinkIsScrapedIntoADraft() throws Exception {
        // The screen is opened from the home screen, which has made the account current
        app.account2.AccountManager.setCurrentAccount(SignedInUser.withInstagram("link@example.com"));
        HttpServer instagram = instagramPage();
        try {
            ImportMissingPostActivity screen = Robolectric.buildActivity(ImportMissingPostActivity.class).setup().get();
            SignedIn.await(() -> screen.viewModel.posts.getValue() != null);
            screen.findViewById(R.id.actionBtn).performClick();
            app.feed.post.PostFeedFragmentTest.chooseOption(screen.getString(R.string.import_from_instagram));
            // In Instagram the user copies the reel's link, then comes back to this screen
            String link = "http://127.0.0.1:" + instagram.getAddress().getPort() + "/dalnera.com/reel/r1/";
            ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
            screen.onWindowFocusChanged(true);
            assertTrue(SignedIn.await(() -> screen.viewModel.posts.getValue().size() == 1));
            PostDraft draft = screen.viewModel.posts.getValue().get(0);
            assertEquals("r1", draft.instagramId);
            assertEquals(PostDraft.MediaKind.REEL.toString(), draft.postType);
            assertEquals(ScheduledPost.MediaType.CAROUSEL, draft.postInfo.mediaType);
            assertEquals("Beach day", draft.postInfo.caption);
            assertEquals(2, draft.postInfo.carouselItems.size());
        } finally {
            instagram.stop(0);
        }
    }
}
