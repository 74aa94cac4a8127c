/*
 * Starts the account-connect screen for the type of the current account, as the action of a
 * MaterialDialog, and sends the result back to the owner's fragment. It reads the shared
 * AccountManager.currentAccount, so an account must be set before the dialog action fires.
 */
package app.feed.post;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.account2.AccountManager;
import app.data.model.SocialAccount;
import app.zenroren.login.LoginParams;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectAccountLambda extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final PostFeedFragment.ConnectOwner owner;

    public ConnectAccountLambda(PostFeedFragment.ConnectOwner connectOwner) {
        super(1);
        this.owner = connectOwner;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        AccountManager accountManager = AccountManager.INSTANCE;
        SocialAccount socialAccount = AccountManager.currentAccount;
        // Throws before any screen is launched when there is no current account.
        Intrinsics.checkNotNull(socialAccount);
        // Dispatch goes by enum ordinal: 0, 1 and 2 map to INSTAGRAM_AUTH, FB_AUTH and
        // TWITTER_AUTH with request codes 7777, 8888 and 222. Any other ordinal launches nothing
        // but still returns Unit, and reordering the enum's constants would change which login
        // starts.
        int ordinal = socialAccount.type.ordinal();
        if (ordinal == 0) {
            ConnectSocialMediaActivity.COMPANION.startForResult(this.owner.fragment, new LoginParams(LoginParams.LoginType.INSTAGRAM_AUTH, null, 2), 7777);
        } else if (ordinal == 1) {
            ConnectSocialMediaActivity.COMPANION.startForResult(this.owner.fragment, new LoginParams(LoginParams.LoginType.FB_AUTH, null, 2), 8888);
        } else if (ordinal == 2) {
            ConnectSocialMediaActivity.COMPANION.startForResult(this.owner.fragment, new LoginParams(LoginParams.LoginType.TWITTER_AUTH, null, 2), 222);
        }
        return Unit.INSTANCE;
    }
}
