/*
 * Drives the Instagram connect flow on the connect screen through two login buttons and a
 * confirmation card, then loads a redirect into the login web view that carries an error instead
 * of a code. The test expects the web view client to handle that URL itself, close the loading
 * dialog and remove the login fragment.
 */
package app.zenroren.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Instagram's login page in the connect screen's web view. */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginFragmentTest {

    @Test
    public void redirectWithoutACodeClosesTheLoginAndItsLoadingDialog() throws Exception {
        SignedIn.user("denied@example.com");
        // The screen reads its parameters from the login_params extra, so the extra must be on the
        // intent before the activity is built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectSocialMediaActivity.class)
                .putExtra("login_params", new LoginParams(LoginParams.LoginType.NONE, null, 2));
        ConnectSocialMediaActivity screen = Robolectric.buildActivity(ConnectSocialMediaActivity.class, intent).setup().get();
        FragmentManager fragments = screen.getSupportFragmentManager();
        screen.findViewById(R.id.loginWithInstagram).performClick();
        // Each click posts fragment transactions and dialog work to the main looper; idling runs
        // them so the next findFragmentByTag or getLatestDialog sees the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        fragments.findFragmentByTag("ConnectInstagramDialogFragment").requireView().findViewById(R.id.loginWithInstagram).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be the card raised by the second click, because the web view
        // fragment is looked up right after its negative button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardNegativeButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The user turns the app down on Instagram's page: the callback comes back with an error
        WebView page = fragments.findFragmentByTag("InstagramLoginWebViewFragment").requireView().findViewById(R.id.webview);
        // The callback travels URL-encoded inside the u parameter of an outer URL, so the client
        // has to find the error inside it.
        page.loadUrl("https://l.dalnera.com/?u=" + Uri.encode("https://oauth-redirect.example/callback?error=access_denied"));
        // The client is called by hand with a null request; true means it handles the load rather
        // than letting the web view navigate.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, (WebResourceRequest) null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A null lookup means the fragment was removed, since a merely hidden fragment is still
        // found by its tag.
        assertNull(fragments.findFragmentByTag("InstagramLoginWebViewFragment"));
    }
}
