package com.dalnera.zenroren.ui.importinstapost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.data.model.PostDraft;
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
}
