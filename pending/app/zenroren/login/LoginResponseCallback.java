package app.zenroren.login;

import app.zenroren.network.models.AccountResponse;
import app.zenroren.pages.ThreadUtils;
import y0.a0;
import y0.d_2;
import y0.f;

/**
 * The dialog is dismissed first on every outcome, and the follow-up always runs on the main
 * thread.
 */
public final class LoginResponseCallback implements f<AccountResponse> {
  public final InstagramLoginFragment callback;

  public LoginResponseCallback(InstagramLoginFragment instagramLoginFragment) {
    this.callback = instagramLoginFragment;
  }

  @Override
  public final void b(d_2<AccountResponse> call, Throwable th) {
    this.callback.dismissDialog();
    InstagramLoginFragment instagramLoginFragment = this.callback;
    ThreadUtils.runOnMainThread(new LoginCallbackRunnable(instagramLoginFragment));
  }

  @Override
  public final void a(d_2<AccountResponse> call, a0<AccountResponse> response) {
    this.callback.dismissDialog();
    // Only a success with a body reaches LoginResultNotifier. Failed calls and error responses
    // both go to LoginCallbackRunnable.
    if (response.a() && response.b != null) {
      InstagramLoginFragment instagramLoginFragment = this.callback;
      AccountResponse accountResponse = (AccountResponse) response.b;
      ThreadUtils.runOnMainThread(new LoginResultNotifier(instagramLoginFragment, accountResponse));
      return;
    }
    InstagramLoginFragment instagramLoginFragment = this.callback;
    ThreadUtils.runOnMainThread(new LoginCallbackRunnable(instagramLoginFragment));
  }
}
