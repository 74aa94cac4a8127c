/*
 * Runs on the main thread after a failed account request: it shows the fragment's generic error,
 * tells its LoginResultCallback, and closes the fragment if it is still added.
 */
package app.zenroren.login;

import d.b.a.a.login.callback.LoginResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFailureRunnable implements Runnable {
    public final TwitterLoginFragment fragment;

    public LoginFailureRunnable(TwitterLoginFragment twitterLoginFragment) {
        this.fragment = twitterLoginFragment;
    }

    @Override
    public final void run() {
        // The error is shown before the callback check, so it appears even when the callback was
        // never set.
        this.fragment.showGenericError();
        LoginResultCallback loginResultCallback = this.fragment.callback;
        if (loginResultCallback != null) {
            loginResultCallback.onFailure();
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
