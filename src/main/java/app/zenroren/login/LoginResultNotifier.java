/*
 * Main-thread step that passes an AccountResponse error to the fragment's LoginStateCallback and
 * then closes the fragment if it is still added.
 */
package app.zenroren.login;

import app.zenroren.network.models.AccountResponse;
import d.b.a.a.login.callback.LoginStateCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultNotifier implements Runnable {
    public final InstagramLoginFragment fragment;
    public final AccountResponse error;

    public LoginResultNotifier(InstagramLoginFragment fragment, AccountResponse error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        // A missing callback throws before anything else happens, so the fragment stays open in
        // that case.
        LoginStateCallback callback = fragment.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginCallback");
            throw null;
        }
        callback.onError(error);
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
    }
}
