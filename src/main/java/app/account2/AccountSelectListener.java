/*
 * Click handler for one account row in the selection dialog: it toggles that account in the
 * adapter's selectedAccounts and redraws the list.
 */
package app.account2;

import android.view.View;

import app.data.model.SocialAccount;

public final class AccountSelectListener implements View.OnClickListener {
    public final SocialAccount account;
    public final AccountUtils.SelectAccountDialogAdapter adapter;

    public AccountSelectListener(AccountUtils.SelectAccountDialogAdapter selectAccountDialogAdapter, SocialAccount socialAccount) {
        this.adapter = selectAccountDialogAdapter;
        this.account = socialAccount;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.selectedAccounts.contains(this.account)) {
            this.adapter.selectedAccounts.remove(this.account);
        } else {
            this.adapter.selectedAccounts.add(this.account);
        }
        // notifyDataSetChanged rebinds every row, so each row's checked state matches the
        // selection.
        this.adapter.notifyDataSetChanged();
    }
}
