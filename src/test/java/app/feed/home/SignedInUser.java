package app.feed.home;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.api.ApiClient;
import app.data.model.SocialAccount;
import app.zenroren.network.models.AddAccountRequestBody;
import com.dalnera.zenroren.SignedIn;

/** Test set-up: a signed-in user whose Instagram account was connected on the replacement server (so its token works). */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static SocialAccount withInstagram(String email) throws Exception {
        SignedIn.user(email);
        SocialAccount account = AccountUtils.INSTANCE.fromInstagramResponse(
                ApiClient.INSTANCE.getAccountApi().addInstagramAccount(new AddAccountRequestBody("code-" + email)).execute().body());
        AccountManager.addAccount(account);
        return account;
    }
}
