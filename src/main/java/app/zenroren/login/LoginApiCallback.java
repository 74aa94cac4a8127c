/*
 * Retrofit callback for the request that adds the account after the OAuth step. It closes the
 * fragment's dialog and hands the outcome to LoginSuccessRunnable or LoginFailureRunnable on the
 * main thread.
 */
package app.zenroren.login;

import app.zenroren.pages.ThreadUtils;
import app.twitter.model.TwitterAccount;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginApiCallback implements Callback<TwitterAccount> {
    public final TwitterLoginFragment fragment;

    public LoginApiCallback(TwitterLoginFragment twitterLoginFragment) {
        this.fragment = twitterLoginFragment;
    }

    @Override
    public void onFailure(Call<TwitterAccount> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The dialog is closed before the failure runnable is posted, so it also goes away on
        // network errors.
        this.fragment.dismissDialog();
        ThreadUtils.runOnMainThread(new LoginFailureRunnable(this.fragment));
    }

    @Override
    public void onResponse(Call<TwitterAccount> call, Response<TwitterAccount> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.fragment.dismissDialog();
        // A 2xx reply with no body counts as a failure, as does any non-2xx code.
        if (!response.isSuccessful() || response.body() == null) {
            ThreadUtils.runOnMainThread(new LoginFailureRunnable(this.fragment));
            return;
        }
        Object body = response.body();
        Intrinsics.checkNotNull(body);
        Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
        ThreadUtils.runOnMainThread(new LoginSuccessRunnable(this.fragment, (TwitterAccount) body));
    }
}
