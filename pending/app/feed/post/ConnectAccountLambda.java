package app.feed.post;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.account2.AccountManager;
import app.data.model.SocialAccount;
import app.zenroren.login.LoginParams;

public final class ConnectAccountLambda extends r0.r.c.k implements r0.r.b.l<d.a.a.d_2, r0.l> {
    public final PostFeedFragment.ConnectOwner owner;

    public ConnectAccountLambda(PostFeedFragment.ConnectOwner connectOwner) {
        super(1);
        this.owner = connectOwner;
    }

    @Override
    public r0.l f(d.a.a.d_2 dialog) {
        invoke(dialog);
        return r0.l.a;
    }

    /**
     * The connect screen is picked by the ordinal of the account type, so reordering that enum
     * changes the flow. Ordinals above 2 do nothing. Each branch passes its own request code:
     * 7777, 8888 or 222.
     */
    public final void invoke(d.a.a.d_2 dialog) {
        AccountManager accountManager = AccountManager.INSTANCE;
        SocialAccount socialAccount = AccountManager.currentAccount;
        r0.r.c.j.c(socialAccount);
        int ordinal = socialAccount.type.ordinal();
        if (ordinal == 0) {
            ConnectSocialMediaActivity.companion.start(this.owner.fragment, new LoginParams(LoginParams.LoginType.INSTAGRAM_AUTH, null, 2), 7777);
        } else if (ordinal == 1) {
            ConnectSocialMediaActivity.companion.start(this.owner.fragment, new LoginParams(LoginParams.LoginType.FB_AUTH, null, 2), 8888);
        } else if (ordinal == 2) {
            ConnectSocialMediaActivity.companion.start(this.owner.fragment, new LoginParams(LoginParams.LoginType.TWITTER_AUTH, null, 2), 222);
        }
    }
}
