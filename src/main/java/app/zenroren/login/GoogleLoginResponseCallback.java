/*
 * Handles the backend's reply to a Google sign-in. On a successful response with a body, it builds
 * the logged-in user, keeps it in AccountManager and saves it as JSON under logged_in_user_v3. It
 * then starts LoadAccountsTask in the background to sync accounts, leaving the loading dialog open
 * for that task to close. A failed call, an error status or an empty body closes the dialog and
 * shows the generic error.
 */
package app.zenroren.login;

import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.data.dao.AndroidUtils;
import app.zenroren.network.models.LoginResponse;
import app.zenroren.pages.ThreadUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GoogleLoginResponseCallback implements Callback<LoginResponse> {
  public final GoogleLoginActivity activity;

  @Override
  public final void onFailure(Call<LoginResponse> call, Throwable th) {
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
    if (response.isSuccessful() && response.body() != null) {
      LoginResponse loginResponse = response.body();
      // The chained assignment stores the user in AccountManager.appDatabase and keeps the same
      // object for serialising, so the copy in memory and the saved copy match.
      LoggedInUser loggedInUser = AccountManager.appDatabase = new LoggedInUser(loginResponse.getAccessToken(), loginResponse.getUniqueId(), loginResponse.getName(), loginResponse.getEmail(), loginResponse.getPicture());
      String json = AccountManager.gson.toJson(loggedInUser);
      AndroidUtils.putString("logged_in_user_v3", json);
      GoogleLoginActivity googleLoginActivity = this.activity;
      ThreadUtils.runInBackground(new LoadAccountsTask(googleLoginActivity), true);
      return;
    }
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  public GoogleLoginResponseCallback(GoogleLoginActivity googleLoginActivity) {
    this.activity = googleLoginActivity;
  }
}
