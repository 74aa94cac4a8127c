/*
 * Shows the splash layout without an action bar and, on a background task, loads the stored
 * accounts and the saved logged-in user into AccountManager while its initialized flag is false.
 * With a user logged in it fetches config and restores the schedule backup; with accounts present
 * it queues GhostFileCleaner on another background task. It then posts navigateToMain 500 ms
 * later, which opens MainActivity with this activity's extras and finishes the splash, and
 * onDestroy cancels that post.
 */
package com.dalnera.zenroren.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;

import app.core.AppConfig;
import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.zenroren.fragment.BaseActivity;
import app.data.model.SocialAccount;
import app.data.dao.AndroidUtils;
import zenroren.cleanup.GhostFileCleaner;
import app.captions.ScheduleManager;
import app.zenroren.pages.ThreadUtils;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_INDEX  = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                // Load the stored accounts and the logged-in user only once
                synchronized (AccountManager.INSTANCE) {
                    // The flag is read and set under the AccountManager.INSTANCE lock, so two
                    // overlapping runs load only once; it is set last, so a throw during loading
                    // leaves it false and a later run loads again.
                    AtomicBoolean initialized = AccountManager.initialized;
                    if (!initialized.get()) {
                        AccountManager.INSTANCE.prepare();
                        Set<SocialAccount> accounts = AccountManager.accounts;
                        // Clearing first makes the set hold exactly what the DAO returns, with no
                        // leftover entries.
                        accounts.clear();
                        accounts.addAll(AccountManager.INSTANCE.getAccountDao().getAccounts());
                        String userJson = AndroidUtils.getString2("logged_in_user_v3", null);
                        AccountManager.appDatabase = AccountManager.gson.fromJson(userJson, LoggedInUser.class);
                        initialized.set(true);
                    }
                }
                if (AccountManager.INSTANCE.isLoggedIn()) {
                    AppConfig.fetchConfig(null);
                    ScheduleManager.INSTANCE.restoreBackup();
                }
                if (AccountManager.INSTANCE.hasAccounts()) {
                    ThreadUtils.runInBackground(GhostFileCleaner.INSTANCE, true);
                }
                handler.postDelayed(navigateToMain, 500L);
            }
        }, true);
    }

    public final Runnable navigateToMain = new Runnable() {
        @Override
        public final void run() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // Copies the extras of the intent that started the splash, so data sent to it reaches
            // MainActivity.
            intent.putExtras(getIntent());
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        }
    };


    @Override
    public void onDestroy() {
        handler.removeCallbacks(navigateToMain);
        super.onDestroy();
    }
}
