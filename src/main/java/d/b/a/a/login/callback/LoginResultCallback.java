/*
 * Receives the account on success, or a bare failure notice.
 */
package d.b.a.a.login.callback;

import app.twitter.model.TwitterAccount;

public interface LoginResultCallback {
    void onFailure();

    void onLoginResult(TwitterAccount twitterAccount);
}
