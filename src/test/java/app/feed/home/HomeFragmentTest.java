/*
 * Robolectric tests of the home screen, driven through MainActivity on a 360×640 dp xhdpi screen.
 * Each test signs a user in first, launches the activity with launchHome, then reads views, the
 * HomeFragment found by its tag, and the view model of that fragment's first page. One test covers
 * the account header, a filter chip reaching the post feed, and the Stories tab. The other covers
 * the Instagram link button offered to an anonymous account.
 */
package app.feed.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.account2.AnonymousAccountMeta;
import app.data.model.SocialAccount;
import app.feed.post.FilterAdapter;
import app.feed.post.PostFeedFragment;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.google.gson.Gson;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    /**
     * Sets up MainActivity, then makes five rounds of a real 100 ms sleep followed by 300 ms of
     * main-looper time. That gives 0.5 s of wall time for work on other threads and 1.5 s of
     * looper time for the callbacks that work posts.
     */
    static MainActivity launchHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return activity;
    }

    /**
     * Reads the label from the FilterAdapter's own list rather than from a bound view, so it also
     * works for chips that are off screen.
     */
    static String chip(RecyclerView filters, int position) {
        return ((FilterAdapter) filters.getAdapter()).filters.get(position).text;
    }

    @Test
    public void headerPagesAndFilters() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("home@example.com");
        MainActivity activity = launchHome();
        assertEquals(account.name, ((TextView) activity.findViewById(R.id.accountTitle)).getText().toString());
        assertEquals("home@example.com", ((TextView) activity.findViewById(R.id.accountSubtitle)).getText().toString());
        // The link button is hidden for an account added through SignedInUser.withInstagram.
        assertEquals(View.GONE, activity.findViewById(R.id.linkInstagramBtn).getVisibility());

        // A filter chip reaches the post feed's view model
        RecyclerView filters = activity.findViewById(R.id.filterRecyclerView);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        PostFeedFragment feed = (PostFeedFragment) home.getFragments().get(0);
        // Adapter position 2 is expected to be the Drafts chip. Idling afterwards lets the click
        // reach the view model's LiveData.
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FilterOption.PostFilter.DRAFTS, feed.viewModel.getFilterLiveData().getValue());

        // The Stories tab turns the pager and rebuilds the chips for story groups
        activity.findViewById(R.id.tabStory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The same filter list now starts with the all-story-groups label.
        assertEquals(activity.getString(R.string.all_story_groups), chip(filters, 0));
    }

    @Test
    public void accountWithoutTokenOffersLinkingInstagram() throws Exception {
        // The account's third constructor argument is null, and its meta is an
        // AnonymousAccountMeta serialised with Gson.
        SignedIn.user("skip@example.com", new SocialAccount("anon-1", SocialAccount.AccountType.ANONYMOUS, null,
                new Gson().toJson(new AnonymousAccountMeta("me")), "me"));
        MainActivity activity = launchHome();
        View link = activity.findViewById(R.id.linkInstagramBtn);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The connect screen is started for a result, so it is read from the shadow's
        // started-for-result queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConnectSocialMediaActivity.class.getName(), started.getComponent().getClassName());
    }
}
