/*
 * Checks that uploading a post's photo ends with the post scheduled on the backend. The test signs
 * a user in with one Instagram account, writes a real JPEG under the app's files directory and
 * stores a future post for it. It then starts the upload with a listener that saves the returned
 * upload info on the post row. It polls until the local row disappears, then checks the backend's
 * post list, the stored server copy and the notification tray.
 */
package app.zenroren.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.api.ApiClient;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.data.model.UploadInfo;
import app.zenroren.pages.ResultListener;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A post's photo and thumbnail upload (with a notification); when both are done the observer schedules the post on the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadObserverTest {

    /**
     * Looks a post up by local id on AppDb.writeExecutor, blocking on get() until the lookup
     * finishes; it returns null once the row has been deleted.
     */
    private static ScheduledPost stored(long id) throws Exception {
        return AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findById(id)).get();
    }

    @Test
    public void uploadedPostIsScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A personal Instagram account whose token expiry is a day ahead; signing the user in also
        // registers it with AccountManager.
        SocialAccount account = SignedIn.instagram("ig-up", "uploader");
        SignedIn.user("upload@example.com", account);
        // The photo sits in a Posts folder under filesDir, and mkdirs creates that folder when it
        // is not there yet.
        File photo = new File(app.getFilesDir(), "Posts/up.jpg");
        photo.getParentFile().mkdirs();
        // A solid red 64x64 bitmap, compressed at quality 90, gives the uploader a real decodable
        // JPEG rather than an empty file.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ScheduledPost post = new ScheduledPost(account.id, photo.getAbsolutePath(), "Uploaded", ScheduledPost.MediaType.PHOTO);
        // 3600_000 ms puts the post one hour in the future, so the backend gets a time that is
        // still ahead.
        post.scheduledTime = System.currentTimeMillis() + 3600_000L;
        // The id that insert returns becomes localId, which stored() later uses to watch for the
        // row's removal.
        post.localId = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(post)).get();

        // as the feed's retry and the plan screen do: keep the upload map on the post, then the uploads start
        PostUploader.INSTANCE.uploadInBackground(app, post, new ResultListener<UploadInfo>() {
            @Override
            public void onResult(UploadInfo result) {
                post.uploadInfo = result;
                // The update is queued without waiting on its future.
                AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().update(post));
            }

            @Override
            public void onError(Throwable error) {
                // Wraps any upload error in an AssertionError rather than letting it pass
                // silently.
                throw new AssertionError(error);
            }
        });
        // both files uploaded: the post is scheduled on the backend, the server's copy replaces the
        // local post (which no longer stands as failed) and the upload notification goes
        assertTrue(SignedIn.await(() -> {
            try {
                // A null lookup means the row has gone, which is the sign that scheduling
                // finished.
                return stored(post.localId) == null;
            } catch (Exception e) {
                // A failed lookup counts as not yet done, so the polling keeps going up to its
                // time limit.
                return false;
            }
        }));
        // execute() makes the backend call synchronously on the test thread, so the list is
        // complete when it is read.
        List<PostResponse> scheduled = ApiClient.INSTANCE.getPostApi().getAllPosts(account.id).execute().body();
        assertEquals(1, scheduled.size());
        assertEquals("Uploaded", scheduled.get(0).caption);
        List<PostResponse> kept = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().draftDao().getDraftsByAccount(account.id)).get();
        // The draft DAO's row for the account carries the same postId as the backend's post.
        assertEquals(scheduled.get(0).postId, kept.get(0).postId);
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
