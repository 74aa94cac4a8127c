package app.zenroren.login;

import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.data.dao.AndroidUtils;
import app.zenroren.network.models.LoginResponse;
import app.zenroren.pages.ThreadUtils;
import y0.a0;
import y0.d_2;
import y0.f;

public final class GoogleLoginResponseCallback implements f<LoginResponse> {
  public final GoogleLoginActivity activity;

  @Override
  public final void b(d_2<LoginResponse> call, Throwable th) {
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public final void a(d_2<LoginResponse> call, a0<LoginResponse> response) {
    // On success with a body the user is kept in AccountManager and saved as JSON under
    // "logged_in_user_v3" before account loading starts.
    if (response.a() && response.b != null) {
      LoginResponse loginResponse = (LoginResponse) response.b;
      LoggedInUser loggedInUser = AccountManager.appDatabase = new LoggedInUser(loginResponse.getUserId(), loginResponse.getAuthToken(), loginResponse.getName(), loginResponse.getEmail(), loginResponse.getPhotoUrl());
      String json = AccountManager.gson.g(loggedInUser);
      AndroidUtils.putString("logged_in_user_v3", json);
      GoogleLoginActivity googleLoginActivity = this.activity;
      // The loading dialog stays open here. LoadAccountsTask dismisses it on its failure paths.
      ThreadUtils.runInBackground(new LoadAccountsTask(googleLoginActivity), true);
      return;
    }
    // Reached for a failed response or an empty body.
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  public GoogleLoginResponseCallback(GoogleLoginActivity googleLoginActivity) {
    this.activity = googleLoginActivity;
  }
}
