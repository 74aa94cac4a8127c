package com.dalnera.zenroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountManager;
import app.data.model.SocialAccount;
import app.feed.home.HomeFragment;
import app.zenroren.pages.PageAdapter;
import backend.ReplacementServer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.dalnera.zenroren.ui.login.GoogleLoginActivity;
import com.dalnera.zenroren.ui.splash.SplashActivity;
import com.facebook.internal.FacebookInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the app launched as Android would (PlannerApp from the manifest, then the launcher
 * activity), with the replacement server running. A new user signs in and connects a personal
 * Instagram account, then a business one through Facebook; each screen reached is printed and
 * drawn to target/screens/.
 * Run alone: mvn -B test -Dtest=AppStartTest
 * Remote Config flags are turned on with -Dplanner.remoteConfig=key=value,... (for example
 * unsplashEnabled=true,date_picker_v2_enabled=true), the free photos come from -Dplanner.photos=<folder>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void newUserSignsInConnectsAnAccountAndReachesTheHomeTab() throws Exception {
        ReplacementServer.local();
        // Android starts the providers of the merged manifest with the process; Facebook's
        // initializes its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);

        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        screen = next(next(screen));
        assertEquals(GoogleLoginActivity.class, screen.getClass());

        screen.findViewById(R.id.googleSignInButton).performClick();
        screen = next(screen);
        assertEquals(ConnectSocialMediaActivity.class, screen.getClass());

        // The connect dialog, its disclaimer, then Instagram's login page in a web view.
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        screen.findViewById(R.id.loginWithInstagram).performClick();
        idle();
        fragments.findFragmentByTag("ConnectInstagramDialogFragment").requireView().findViewById(R.id.loginWithInstagram).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardNegativeButton).performClick();
        idle();
        WebView page = fragments.findFragmentByTag("InstagramLoginWebViewFragment").requireView().findViewById(R.id.webview);
        // The user signs in on the page, which redirects to the app's callback with a code.
        page.loadUrl("https://l.dalnera.com/?u=" + Uri.encode("https://oauth-redirect.example/callback?code=start-code"));
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, (WebResourceRequest) null);
        idle();
        assertEquals(1, AccountManager.accounts.size());

        // Then a business account: the device's Facebook user has made a second page on Facebook,
        // so the business option's sign-in (the stand-in) leads to the page picker; the user keeps
        // only the new page, whose Instagram business account is connected.
        Shadows.shadowOf(android.accounts.AccountManager.get(screen)).addAccount(new Account("shop@example.com", "com.facebook.auth.login"));
        SignedIn.facebookPage("shop@example.com", "Shop");
        screen.findViewById(R.id.loginWithInstagram).performClick();
        idle();
        fragments.findFragmentByTag("ConnectInstagramDialogFragment").requireView().findViewById(R.id.loginWithFacebook).performClick();
        SignedIn.result(screen);
        assertTrue(SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog()) instanceof PageAdapter));
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        PageAdapter pages = (PageAdapter) DialogListExtKt.getListAdapter(picker);
        assertEquals(2, pages.getItemCount());
        assertEquals("Shop", pages.items.get(1).name);
        RecyclerView.ViewHolder row = pages.createViewHolder(new FrameLayout(picker.getContext()), 0);
        pages.bindViewHolder(row, 0);
        row.itemView.performClick();
        DialogActionExtKt.getActionButton(picker, WhichButton.POSITIVE).performClick();
        assertTrue(SignedIn.await(() -> AccountManager.accounts.size() == 2));
        assertEquals(SocialAccount.AccountType.FACEBOOK, AccountManager.getAccountById(pages.items.get(1).instagramId).type);
        snapshot(screen);

        screen.findViewById(R.id.doneBtn).performClick();
        screen = next(screen);
        assertEquals(MainActivity.class, screen.getClass());
        idle();
        snapshot(screen);
        View home = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getSimpleName()).getView();
        assertTrue(home != null && home.isShown());
    }

    /**
     * Lets the app's threads and the main looper run until a new screen starts (or 10 s pass). A
     * screen started for a result that finishes at once (the sign-in stand-in) hands its result
     * back, as Android would, and the wait goes on.
     */
    private static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent intent = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(100);
                continue;
            }
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(from).getNextStartedActivityForResult();
            Activity started = start(intent);
            if (forResult == null || !started.isFinishing()) {
                snapshot(from);
                return started;
            }
            Shadows.shadowOf(from).receiveResult(intent, Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
        }
        return from;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen reached: " + type.getSimpleName());
        return activity;
    }

    /** Draws the screen's window to target/screens/<Activity>.png. */
    private static void snapshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
