/*
 * Does the logout work. It removes every stored account using the fragment's context, then on the
 * main thread dismisses the progress dialog, starts GoogleLoginActivity and finishes the hosting
 * activity.
 */
package app.account.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.account2.AccountManager;
import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.ui.login.GoogleLoginActivity;


public final class LogoutTask implements Runnable {
    public final LogoutConfirmAction owner;

    public LogoutTask(LogoutConfirmAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // requireContext throws if the fragment is no longer attached, so the removal runs only
        // while a context exists.
        Context context = owner.fragment.requireContext();
        AccountManager.removeAllAccounts(context);

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                owner.fragment.dismissProgressDialog();

                Activity activity = owner.fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(owner.fragment.requireContext(), GoogleLoginActivity.class));
                }

                // The activity is looked up again after startActivity, and each null check skips
                // only its own step when the fragment has no activity.
                activity = owner.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
