package app.account.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.zenroren.pages.ThreadUtils;
import app.hashtag.HashtagGroupSync;

import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import d.h.o0.u;

import java.util.ArrayList;

public final class LogoutTask implements Runnable {
    public final LogoutConfirmAction owner;

    public LogoutTask(LogoutConfirmAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.fragment.requireContext();
        Iterable<SocialAccount> accounts = AccountManager.accounts;
        // Ids are copied into a separate list first so the removal loop never iterates
        // AccountManager.accounts while accounts are being removed.
        ArrayList<String> accountIds = new ArrayList<>(o0.c.d0.a_2.r(accounts, 10));
        for (SocialAccount account : accounts) {
            accountIds.add(account.id);
        }
        for (String accountId : accountIds) {
            AccountManager.INSTANCE.removeAccount(accountId, context);
        }
        AccountManager.cachedState = null;

        // Clear all preferences but keep the FCM token.
        String fcmToken = AndroidUtils.getString("fcm_token", null);
        AndroidUtils.putString("logged_in_user_v3", null);
        AndroidUtils.getPrefs().edit().clear().apply();
        AndroidUtils.putString("fcm_token", fcmToken);

        HashtagGroupSync.synced.set(false);
        HashtagGroupSync.groups.clear();
        u.b().d();

        // run() is started through runInBackground, so dialog and activity work is posted back to
        // the main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                owner.fragment.dismissProgressDialog();

                Activity activity = owner.fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(owner.fragment.requireContext(), GoogleLoginActivity.class));
                }

                // The activity is fetched and null-checked again because the fragment may have
                // detached in the meantime.
                activity = owner.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
