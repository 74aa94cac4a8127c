package com.dalnera.zenroren.ui.repost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.HomeFragment;
import app.feed.home.SignedInUser;
import app.feed.post.PostFeedAdapter;
import app.zenroren.helper.ImportPostLauncherTest;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Repost from the feed's add sheet: the tutorial, a post link copied in Instagram, the editor with its sticker, then the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RepostActivityTest {

    @Test
    public void copiedPostLinkIsRepostedIntoTheFeed() throws Exception {
        // On Instagram a friend posted a photo; the replacement server holds it
        SocialAccount friend = SignedInUser.withInstagram("friend@example.com");
        String link = ImportMissingPostActivityTest.posted(friend, "Nice shot", false);
        SignedInUser.withInstagram("repost@example.com");
        // started from the launcher: the splash screen loads the user and opens the home screen
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, SignedIn.launch("")).setup();
        MainActivity main = home.get();
        PostFeedAdapter feed = (PostFeedAdapter) ((RecyclerView) main.findViewById(R.id.postRecyclerView)).getAdapter();
        SignedIn.await(() -> ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragments().get(0).isResumed());

        // Add > How to repost: the tutorial, whose menu opens Instagram; leaving it closes it
        ImportPostLauncherTest.chooseImport(main, R.string.repost_tutorial);
        Intent tutorial = shadowOf(main).getNextStartedActivityForResult().intent;
        home.windowFocusChanged(false);
        ActivityController<RepostActivity> tutorialScreen = Robolectric.buildActivity(RepostActivity.class, tutorial).setup();
        assertTrue(shadowOf(tutorialScreen.get()).clickMenuItem(R.id.open_instagram));
        // Instagram is not installed here: its store page opens, a plain start that returns no result
        Intent store = shadowOf(tutorialScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=com.dalnera.android", store.getDataString());
        assertEquals(store, shadowOf(main.getApplication()).getNextStartedActivity());
        tutorialScreen.pause();
        assertTrue(tutorialScreen.get().isFinishing());

        // In Instagram the user copies the post's link, then comes back to the feed
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        shadowOf(main).receiveResult(tutorial, Activity.RESULT_CANCELED, null);
        home.windowFocusChanged(true);
        // The scraped post opens in the editor (the start that carries it): the sticker moves to the top right, then Add to feed
        assertTrue(SignedIn.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null
                && shadowOf(main).peekNextStartedActivityForResult().intent.hasExtra("repost_post")));
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        RepostActivity editor = Robolectric.buildActivity(RepostActivity.class, edit).setup().visible().get();
        RepostEditFragment fragment = (RepostEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(SignedIn.await(() -> fragment.adapter.attachedLayouts.size() == 1));
        editor.findViewById(R.id.top_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_add_to_feed).performClick();
        assertTrue(SignedIn.await(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The feed stores the repost with its credit caption
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 1));
        ScheduledPost post = (ScheduledPost) feed.getItems().get(0).data;
        assertEquals("#RepostBy @example_account\n@" + friend.name + "\n...\nNice shot", post.caption);
        assertEquals(ScheduledPost.MediaType.PHOTO, post.mediaType);
        assertEquals(40, BitmapFactory.decodeFile(post.mediaUrl).getWidth());
    }
}
