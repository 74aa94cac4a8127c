/*
 * Runs the app's backend client against a local server started once for the class, signing in the
 * way the app does and then calling the post and tag services. login signs in to Firebase with a
 * built token, exchanges it at the login service for a LoginResponse, and stores that as the
 * LoggedInUser in AccountManager.appDatabase. The client's requests carry that user's access
 * token. The second test swaps that token and listens on the default EventBus for the event the
 * client posts on a 401.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.data.model.PostResponse;
import app.model.PostSchedule;
import app.zenroren.network.models.LoginResponse;
import app.zenroren.network.models.Media;
import app.zenroren.network.models.SchedulePostBody;

import backend.ReplacementServer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The backend client as the app builds it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private boolean reloginPosted;

    /**
     * BeforeClass runs once before any test, so every test in the class talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // Before the app starts: ApiClient reads the setting once, when it is first used
        ReplacementServer.local();
    }

    /** Signs in as GoogleLoginActivity and GoogleLoginResponseCallback do. */
    private static LoginResponse login(String email) throws IOException {
        // The Google sign-in stand-in hands out this token
        String idToken = "stub-google:" + email;
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        LoginResponse login = ((LoginService) ApiClient.loginApi$delegate.getValue()).loginWithGoogle(idToken).execute().body();
        AccountManager.appDatabase = new LoggedInUser(login.getAccessToken(), login.getUniqueId(), login.getName(), login.getEmail(), login.getPicture());
        return login;
    }

    @Test
    public void scheduledPostIsListed() throws IOException {
        login("ann@example.com");
        Media media = new Media("image", "https://cdn.example/1.jpg", null, "1.jpg", null);
        SchedulePostBody body = new SchedulePostBody("17841", "instagram", "Sunset", 1900000000L, "NONE", false, null, "local-1", Collections.singletonList(media));
        Response<PostResponse> scheduled = ApiClient.INSTANCE.getPostApi().schedulePost(body).execute();
        assertTrue(scheduled.isSuccessful());

        // The listing is read for the same account id, and the one post returned must match the
        // scheduled one field by field, with state SCHEDULED.
        List<PostResponse> posts = ApiClient.INSTANCE.getPostApi().getAllPosts("17841").execute().body();
        assertEquals(1, posts.size());
        PostResponse post = posts.get(0);
        assertEquals(scheduled.body().postId, post.postId);
        assertEquals("Sunset", post.caption);
        assertEquals(1900000000L, post.scheduledTime);
        assertEquals("SCHEDULED", post.postState);
        assertEquals("https://cdn.example/1.jpg", post.media.get(0).getUrl());
    }

    @Test
    public void rejectedTokenPostsReloginEvent() throws IOException {
        LoginResponse login = login("bob@example.com");
        // Only the token is replaced and the rest of the user is kept, so the server rejects the
        // request on the token alone.
        AccountManager.appDatabase = new LoggedInUser("expired", login.getUniqueId(), login.getName(), login.getEmail(), login.getPicture());
        // The subscriber registers before the call and unregisters in finally, so it is removed
        // even if the status assertion fails.
        EventBus.getDefault().register(this);
        try {
            assertEquals(401, ApiClient.INSTANCE.getTagApi().getTags().execute().code());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // An EventBus @Subscribe method with the default thread mode is called on the posting
        // thread, so the flag is already set when execute returns.
        assertTrue(reloginPosted);
    }

    @Subscribe
    public void onRelogin(PostSchedule event) {
        reloginPosted = true;
    }
}
