/*
 * Signs in and links a Twitter account through the account API's two calls: a request token, then
 * the add call with that token, its secret and a verifier. It schedules one post for that account
 * a day ahead and then opens the main screen. With only that account linked, the home screen
 * should hold a single PlanFragment page with the tab bar hidden. The feed should list the backend
 * post as a scheduled item, and the add button should start PlanPublishPostActivity for a result.
 */
package zenroren.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.api.ApiClient;
import app.api.BackendAccountService;
import app.data.model.PostResponse;
import app.data.model.SocialAccount;
import app.feed.home.HomeFragment;
import app.feed.post.FeedPost;
import app.feed.post.PostFeedAdapter;
import app.twitter.model.TwitterAddAccountBody;
import app.twitter.model.TwitterOAuthInfo;
import app.zenroren.network.models.SchedulePostBody;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanFragmentTest {

    @Test
    public void twitterAccountSeesItsBackendPostsOnOnePage() throws Exception {
        SignedIn.user("tweets@example.com");
        // Connected as TwitterLoginFragment does: request token, then the verifier from Twitter
        BackendAccountService accounts = ApiClient.INSTANCE.getAccountApi();
        // The token and secret from this first call are passed back unchanged in the add call; the
        // verifier stands for the one Twitter would return after the user approves.
        TwitterOAuthInfo oauth = accounts.getTwitterOauthInfo().execute().body();
        SocialAccount twitter = AccountUtils.INSTANCE.fromTwitterResponse(accounts.addTwitterAccount(
                new TwitterAddAccountBody(oauth.getOauthToken(), oauth.getOauthTokenSecret(), "verifier-1")).execute().body());
        // The account from the backend is also registered locally, so the main screen built below
        // finds it.
        AccountManager.addAccount(twitter);
        // Epoch seconds, 86400 (24 * 3600) ahead of now; for example 1000 becomes 87400.
        long tomorrow = System.currentTimeMillis() / 1000 + 24 * 3600;
        ApiClient.INSTANCE.getPostApi().schedulePost(new SchedulePostBody(twitter.id, "twitter", "Tweet later", tomorrow,
                "NONE", true, null, "t1", Collections.emptyList())).execute();

        // Built only after the post is scheduled, so the feed's first load can fetch it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals(1, home.getFragments().size());
        assertTrue(home.getFragments().get(0) instanceof PlanFragment);
        // With a single page, the tab bar is hidden rather than showing one tab.
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());

        PostFeedAdapter adapter = (PostFeedAdapter) ((RecyclerView) activity.findViewById(R.id.postRecyclerView)).getAdapter();
        // The feed fills in asynchronously, so the count is polled instead of read right away.
        assertTrue(SignedIn.await(() -> adapter.getItems().size() == 1));
        FeedPost<?> item = adapter.getItems().get(0);
        assertEquals(FeedPost.FeedPostType.SCHEDULED_POST, item.type);
        // The item's data is the backend's PostResponse, not a locally stored ScheduledPost, which
        // shows the feed came from the server.
        assertEquals("Tweet later", ((PostResponse) item.data).caption);

        // The add button opens the plan screen directly
        activity.findViewById(R.id.importBtn).performClick();
        // Taken from the activities started for a result, so a plain start of the plan screen
        // would fail this lookup.
        Intent plan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlanPublishPostActivity.class.getName(), plan.getComponent().getClassName());
    }
}
