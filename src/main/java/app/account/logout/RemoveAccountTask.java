/*
 * Deletes the account held by its DeleteAccountAction owner, with a progress dialog shown before
 * AccountUtils.deleteAccount and dismissed after it. If the deletion returns false, a generic
 * error is shown and nothing else happens. On success, an account_removed analytics event is
 * logged on the main thread. Then, when connectIfEmpty is set, it either opens
 * ConnectSocialMediaActivity and finishes the activity if no accounts remain, or switches to the
 * first remaining account. Without connectIfEmpty it only refreshes the fragment's list.
 */
package app.account.logout;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

public final class RemoveAccountTask implements Runnable {
    public final DeleteAccountAction owner;

    public RemoveAccountTask(DeleteAccountAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showProgressDialog(
            owner.fragment.getString(R.string.removing_account)
        );

        boolean result = AccountUtils.INSTANCE.deleteAccount(owner.account, owner.fragment.requireContext());

        owner.fragment.dismissProgressDialog();

        if (!result) {
            owner.fragment.showGenericError2();
            return;
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("account_removed", null);

                // Example: with connectIfEmpty true and one account left, the app switches to that
                // account; with none left, the connect screen opens instead.
                if (owner.connectIfEmpty && AccountManager.accounts.isEmpty()) {
                    ConnectSocialMediaActivity.Companion companion = ConnectSocialMediaActivity.COMPANION;
                    Context context = owner.fragment.requireContext();
                    companion.start(context);
                    owner.fragment.requireActivity().finish();
                }
                else if (owner.connectIfEmpty) {
                    FragmentActivity activity = owner.fragment.requireActivity();
                    AccountManager.INSTANCE.switchAccount(
                        activity,
                        AccountManager.INSTANCE.getFirstAccount(),
                        null
                    );
                }
                else {
                    owner.fragment.refreshList();
                }
            }
        });
    }
}
