/*
 * Drives the bio-site tab of MainActivity through its child fragments under Robolectric: the
 * tutorial pager, the username form, and the web view that loads the site with the alias in its
 * URL. shown idles the main looper and returns whatever child fragment sits in the tab's
 * fragmentContainer, so each check sees the screen the tab swapped to. The first test takes a new
 * user from the tutorial to the site and checks that a recreate keeps a single child. The second
 * starts with a stored alias and runs the page's file input through the storage-permission request
 * and the picker.
 */
package app.bio.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account2.AccountManager;
import app.zenroren.pages.StoragePermissions;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.karumi.dexter.DexterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The bio-site tab: tutorial, then (no alias on the backend) the username form, then the site in a web view. */
@RunWith(RobolectricTestRunner.class)
public class BioSiteTabFragmentTest {

    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The search goes through the tab's own child manager, not the activity's, because the tab
        // swaps its screens inside fragmentContainer.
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
            // ViewPager2 keeps its pages in a RecyclerView that is its first child, which is how
            // the current page's views are reached here. The holder is looked up afresh each time
            // because the pager moves after a click.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.actionBtn).performClick();
        }
        // The alias lookup on the backend is asynchronous, so the test polls until the form
        // replaces the tutorial.
        assertTrue(SignedIn.await(() -> shown(activity) instanceof BioSiteOnboardingFragment));

        // the chosen username is created on the backend, stored and the site opens
        Fragment onboarding = shown(activity);
        ((EditText) onboarding.requireView().findViewById(R.id.usernameEditText)).setText("mybio");
        onboarding.requireView().findViewById(R.id.actionBtn).performClick();
        assertTrue(SignedIn.await(() -> shown(activity) instanceof BioSiteWebViewFragment));
        // Aliases are kept in AccountManager as a set, here holding just "mybio".
        assertEquals(Set.of("mybio"), AccountManager.getBioSiteAliases());
        WebView web = shown(activity).requireView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("alias=mybio"));

        // a rotation rebuilds the tab around the restored site, without a second copy of it
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().findFragmentByTag("BioSiteTabFragment").getChildFragmentManager().getFragments().size());
    }

    @Test
    public void returningUserSiteAndItsFileInput() throws Exception {
        SignedIn.user("back@example.com", SignedIn.instagram("ig-back", "back"));
        // An alias stored before launch sends the tab straight to the web view, with no tutorial.
        AccountManager.setBioSiteAliases(List.of("shop&more"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1);
        WebView web = shown(activity).requireView().findViewById(R.id.webview);
        // the alias reaches the site whole, even with a character that separates query values
        assertEquals("shop&more", Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("alias"));

        // the page's file input asks for storage first; a refusal answers the input with nothing
        List<Uri[]> answers = new ArrayList<>();
        // Each answer the page gets is appended, so the list size counts answers and a null entry
        // is an answer with no files.
        ValueCallback<Uri[]> input = answers::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, params);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Dexter asks for permissions through its own DexterActivity, so the test builds that
        // activity from the started intent and feeds it the result.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both storage permissions are refused under the request code the activity last used, so
        // the answer matches its request.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                StoragePermissions.storagePermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertArrayEquals(null, answers.get(0));

        // with the permission the picker opens; backing out of it answers the input with nothing too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePermissions.storagePermissions);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, params);
        // With the permissions granted, no permission screen starts and MainActivity launches the
        // picker for a result; a cancel with null data is the back-out case.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Two answers in total show that the refusal and the cancel were each answered once.
        assertEquals(2, answers.size());
        assertArrayEquals(null, answers.get(1));
    }
}
