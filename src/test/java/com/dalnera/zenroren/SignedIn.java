package com.dalnera.zenroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.account2.AccountManager;
import app.account2.InstagramAccountMeta;
import app.account2.LoggedInUser;
import app.api.ApiClient;
import app.api.LoginService;
import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.zenroren.login.LoginParams;
import app.zenroren.network.models.LoginResponse;

import backend.ReplacementServer;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.dalnera.zenroren.ui.splash.SplashActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test set-up: a user signed in and holding accounts, stored the way the sign-in and connect screens store them. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs in through the sign-in stand-in and the replacement server, as GoogleLoginResponseCallback does. */
    public static LoggedInUser user(String email, SocialAccount... accounts) throws IOException {
        ReplacementServer.local();
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        String idToken = "stub-google:" + email;
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        LoginResponse login = ((LoginService) ApiClient.loginApi$delegate.getValue()).loginWithGoogle(idToken).execute().body();
        LoggedInUser user = AccountManager.appDatabase = new LoggedInUser(login.getAccessToken(), login.getUniqueId(), login.getName(), login.getEmail(), login.getPicture());
        AndroidUtils.putString("logged_in_user_v3", AccountManager.gson.toJson(user));
        AccountManager.accounts.clear();
        AccountManager.currentAccount = null;
        for (SocialAccount account : accounts) {
            AccountManager.addAccount(account);
        }
        AccountManager.initialized.set(true);
        return user;
    }

    public static SocialAccount instagram(String id, String username) {
        String meta = new Gson().toJson(new InstagramAccountMeta(username, System.currentTimeMillis() + 86400000L, "PERSONAL"));
        return new SocialAccount(id, SocialAccount.AccountType.INSTAGRAM, "ig-token-" + id, meta, username);
    }

    /**
     * Signs the user in, then connects an Instagram business account as the user does: the connect
     * screen's business option, the Facebook sign-in stand-in and the Facebook user's page.
     */
    public static SocialAccount business(String email) throws Exception {
        user(email);
        ConnectSocialMediaActivity screen = Robolectric.buildActivity(ConnectSocialMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConnectSocialMediaActivity.class).putExtra("login_params", new LoginParams(LoginParams.LoginType.ADD_ACCOUNT, null))).setup().get();
        screen.findViewById(R.id.loginWithInstagram).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("ConnectInstagramDialogFragment").requireView().findViewById(R.id.loginWithFacebook).performClick();
        result(screen);
        await(screen::isFinishing);
        return AccountManager.getAccountById(Shadows.shadowOf(screen).getResultIntent().getStringExtra("user_id"));
    }

    /** Runs the screen that {@code from} started for a result (a sign-in stand-in) and hands its result back, as Android would. */
    public static void result(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        Shadows.shadowOf(from).getNextStartedActivityForResult();
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Shadows.shadowOf(from).receiveResult(intent, Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
    }

    /** A page the Facebook user creates on Facebook (the replacement server's Graph API); it comes with an Instagram business account. */
    public static void facebookPage(String facebookUser, String name) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ReplacementServer.local().baseUrl() + "graph/v11.0/me/accounts?access_token="
                + URLEncoder.encode("stub-facebook:" + facebookUser, StandardCharsets.UTF_8) + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)).openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) throw new IOException("page not created: " + c.getResponseCode());
    }

    /**
     * Remote Config values published as in the console (the setting planner.remoteConfig), then the app
     * started from the launcher: the splash screen fetches them and opens the home screen, whose intent is returned.
     */
    public static Intent launch(String remoteConfig) throws InterruptedException {
        System.setProperty(FirebaseRemoteConfig.PROPERTY, remoteConfig);
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background threads do the app's work), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }
}
