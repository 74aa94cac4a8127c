/*
 * Makes empty files in the Posts, Stories and tmp folders of the app's files directory. It stores
 * a carousel post, with one child item, and a story group that point at some of those files. It
 * then starts the splash screen and waits for the other files to go. Because the carousel's child
 * file must survive, the check covers media paths nested in carousel items as well as top-level
 * post and story paths.
 */
package zenroren.cleanup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.model.PostDraft;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.splash.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** At start (SplashActivity) media files that no stored post or story uses are deleted, and tmp is emptied. */
@RunWith(RobolectricTestRunner.class)
public class GhostFileCleanerTest {

    /**
     * The parent folder is made first, since createNewFile throws an IOException when it is
     * missing. If the file already exists, createNewFile returns false and the same File is still
     * returned.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        return f;
    }

    @Test
    public void startDeletesUnusedMediaFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = SignedIn.instagram("ig-clean", "cleaner");
        SignedIn.user("clean@example.com", account);
        File posts = new File(app.getFilesDir(), "Posts");
        File stories = new File(app.getFilesDir(), "Stories");
        File usedPost = file(posts, "used.jpg");
        File usedChild = file(posts, "child.jpg");
        File strayPost = file(posts, "stray.jpg");
        File usedStory = file(stories, "story.jpg");
        File strayStory = file(stories, "old-story.jpg");
        File tmp = file(new File(app.getFilesDir(), "tmp"), "crop.jpg");

        ScheduledPost carousel = new ScheduledPost(account.id, usedPost.getAbsolutePath(), "", ScheduledPost.MediaType.CAROUSEL);
        carousel.carouselItems = new ArrayList<>(List.of(new ScheduledPost(account.id, usedChild.getAbsolutePath(), "", ScheduledPost.MediaType.PHOTO)));
        DraftPost group = new DraftPost("g1", account.id, "", new ArrayList<>(List.of(new PostDraft(1L, usedStory.getAbsolutePath(), ScheduledPost.MediaType.PHOTO))));
        // The inserts run on the database's write executor, and get() blocks until they finish.
        // This way both rows are stored before the splash screen starts, and a failed insert
        // surfaces here as an ExecutionException.
        AppDb.writeExecutor.submit(() -> {
            PlannerApp.getAppDb().postDao().insert(carousel);
            PlannerApp.getAppDb().draftDao2().insert(group);
        }).get();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The deletions are waited for rather than asserted right after setup, so they may finish
        // on another thread after the activity has started.
        assertTrue(SignedIn.await(() -> !strayPost.exists() && !strayStory.exists() && !tmp.exists()));
        assertTrue(usedPost.exists());
        assertTrue(usedChild.exists());
        assertTrue(usedStory.exists());
        assertFalse(strayPost.exists());
    }
}
