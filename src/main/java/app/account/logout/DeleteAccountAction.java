package app.account.logout;

import app.data.model.SocialAccount;

/**
 * The account to remove, the screen it was removed from, and whether the screen must move on to
 * another account (or to the connect screen) because the removed one was current.
 */
public final class DeleteAccountAction {
    public final AccountTabFragment fragment;
    public final SocialAccount account;
    public final boolean connectIfEmpty;

    public DeleteAccountAction(AccountTabFragment fragment, SocialAccount account, boolean connectIfEmpty) {
        this.fragment = fragment;
        this.account = account;
        this.connectIfEmpty = connectIfEmpty;
    }
}
