package app.bio.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account2.AccountManager;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bio-site tab: tutorial, then (no alias on the backend) the username form, then the site in a web view. */
@RunWith(RobolectricTestRunner.class)
public class BioSiteTabFragmentTest {

    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("BioSiteTabFragment").getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void tutorialThenAliasThenSite() throws Exception {
        SignedIn.user("bio@example.com", SignedIn.instagram("ig-bio", "bio"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.selectTab(1);
        BioSiteTutorialFragment tutorial = (BioSiteTutorialFragment) shown(activity);

        // three pages; the button of the last asks the backend for the user's alias
        ViewPager2 pager = tutorial.requireView().findViewById(R.id.carouselView);
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.actionBtn).performClick();
        }
        assertTrue(SignedIn.await(() -> shown(activity) instanceof BioSiteOnboardingFragment));

        // the chosen username is created on the backend, stored and the site opens
        Fragment onboarding = shown(activity);
        ((EditText) onboarding.requireView().findViewById(R.id.usernameEditText)).setText("mybio");
        onboarding.requireView().findViewById(R.id.actionBtn).performClick();
        assertTrue(SignedIn.await(() -> shown(activity) instanceof BioSiteWebViewFragment));
        assertEquals(Set.of("mybio"), AccountManager.getBioSiteAliases());
        WebView web = shown(activity).requireView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("alias=mybio"));

        // a rotation rebuilds the tab around the restored site, without a second copy of it
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().findFragmentByTag("BioSiteTabFragment").getChildFragmentManager().getFragments().size());
    }
}
