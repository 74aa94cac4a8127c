/*
 * Delivers a fetched TwitterAccount to the fragment's LoginResultCallback and then dismisses the
 * fragment, but only while it is still added to its activity.
 */
package app.zenroren.login;

import app.twitter.model.TwitterAccount;
import d.b.a.a.login.callback.LoginResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessRunnable implements Runnable {
    public final TwitterLoginFragment fragment;
    public final TwitterAccount result;

    public LoginSuccessRunnable(TwitterLoginFragment twitterLoginFragment, TwitterAccount twitterAccount) {
        this.fragment = twitterLoginFragment;
        this.result = twitterAccount;
    }

    @Override
    public final void run() {
        LoginResultCallback loginResultCallback = this.fragment.callback;
        if (loginResultCallback != null) {
            loginResultCallback.onLoginResult(this.result);
            // isAdded guards the dismiss: if the fragment has already gone, the account is still
            // delivered but no dismiss is attempted.
            if (this.fragment.isAdded()) {
                this.fragment.dismiss();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginCallback");
        throw null;
    }
}
