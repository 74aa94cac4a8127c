/*
 * Receives the backend's reply to adding an Instagram account from the login web view. The loading
 * dialog is closed first in every case. A successful response with a body goes to
 * LoginResultNotifier, while a failed call, an error status or an empty body goes to
 * LoginCallbackRunnable. Both follow-ups are posted to the main thread.
 */
package app.zenroren.login;

import app.zenroren.network.models.AccountResponse;
import app.zenroren.pages.ThreadUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginResponseCallback implements Callback<AccountResponse> {
  public final InstagramLoginFragment callback;

  public LoginResponseCallback(InstagramLoginFragment instagramLoginFragment) {
    this.callback = instagramLoginFragment;
  }

  @Override
  public final void onFailure(Call<AccountResponse> call, Throwable th) {
    this.callback.dismissDialog();
    InstagramLoginFragment instagramLoginFragment = this.callback;
    ThreadUtils.runOnMainThread(new LoginCallbackRunnable(instagramLoginFragment));
  }

  @Override
  public final void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
    this.callback.dismissDialog();
    if (response.isSuccessful() && response.body() != null) {
      InstagramLoginFragment instagramLoginFragment = this.callback;
      AccountResponse accountResponse = response.body();
      ThreadUtils.runOnMainThread(new LoginResultNotifier(instagramLoginFragment, accountResponse));
      return;
    }
    InstagramLoginFragment instagramLoginFragment = this.callback;
    ThreadUtils.runOnMainThread(new LoginCallbackRunnable(instagramLoginFragment));
  }
}
