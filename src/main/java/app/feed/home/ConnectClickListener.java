/*
 * On click, opens the social account connect screen for a result in link-account mode for the
 * current account, passing the home fragment as caller and 5555 as the request code.
 */
package app.feed.home;

import android.view.View;

import app.account2.AccountManager;
import app.zenroren.login.LoginParams;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

public final class ConnectClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ConnectClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectSocialMediaActivity.COMPANION.startForResult(this.fragment, new LoginParams(LoginParams.LoginType.LINK_ACCOUNT, AccountManager.INSTANCE.getCurrentAccountId()), 5555);
    }
}
