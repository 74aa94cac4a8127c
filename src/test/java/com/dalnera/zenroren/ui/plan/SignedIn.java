package com.dalnera.zenroren.ui.plan;

import android.os.Looper;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.account2.LoggedInUser;
import app.api.ApiClient;
import app.captions.ScheduleManager;
import app.data.dao.AndroidUtils;
import app.api.LoginService;
import app.data.model.SocialAccount;
import app.zenroren.network.models.AddAccountRequestBody;
import app.zenroren.network.models.LoginResponse;

import backend.ReplacementServer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Shadows;

/** A signed-in user with one connected Instagram account, set up as the sign-in and connect screens do. */
public final class SignedIn {
    private SignedIn() {
    }

    public static SocialAccount instagramUser(String email) throws Exception {
        ReplacementServer.local();
        // the account set is static and outlives a test
        AccountManager.accounts.clear();
        String idToken = "stub-google:" + email;
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        LoginResponse login = ((LoginService) ApiClient.loginApi$delegate.getValue()).loginWithGoogle(idToken).execute().body();
        AccountManager.appDatabase = new LoggedInUser(login.getAccessToken(), login.getUniqueId(), login.getName(), login.getEmail(), login.getPicture());
        SocialAccount account = AccountUtils.INSTANCE.fromInstagramResponse(
                ApiClient.INSTANCE.getAccountApi().addInstagramAccount(new AddAccountRequestBody("code-" + email)).execute().body());
        AccountManager.addAccount(account);
        AccountManager.setCurrentAccount(account);
        // as LoadAccountsTask does: the user's preferences (time slots, monthly count) come from the backend
        ScheduleManager.INSTANCE.reschedule();
        await(() -> AndroidUtils.getString2("backed_user_prefs", null) != null);
        return account;
    }

    /** Idles the main looper until the condition holds (app work runs on real threads), at most 10 s,
     * moving the main looper's clock on so that delayed posts run too. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
