package app.zenroren.login;

import app.zenroren.pages.ThreadUtils;
import app.twitter.model.TwitterAccount;
import r0.r.c.j;
import y0.a0;

/**
 * Every outcome of the account request closes the dialog first, then hands the result to the UI
 * thread.
 */
public final class LoginApiCallback implements y0.f<TwitterAccount> {
    public final TwitterLoginFragment fragment;

    public LoginApiCallback(TwitterLoginFragment twitterLoginFragment) {
        this.fragment = twitterLoginFragment;
    }

    @Override
    public void b(y0.d_2<TwitterAccount> call, Throwable t) {
        j.e(call, "call");
        j.e(t, "t");
        this.fragment.dismissDialog();
        ThreadUtils.runOnUiThread(new LoginFailureRunnable(this.fragment));
    }

    @Override
    public void a(y0.d_2<TwitterAccount> call, a0<TwitterAccount> response) {
        j.e(call, "call");
        j.e(response, "response");
        this.fragment.dismissDialog();
        // A response without a body counts as failure even if the first check passes, so
        // LoginSuccessRunnable is never given null.
        if (!response.a() || response.b == null) {
            ThreadUtils.runOnUiThread(new LoginFailureRunnable(this.fragment));
            return;
        }
        Object body = response.b;
        j.c(body);
        j.d(body, "response.body()!!");
        ThreadUtils.runOnUiThread(new LoginSuccessRunnable(this.fragment, (TwitterAccount) body));
    }
}
