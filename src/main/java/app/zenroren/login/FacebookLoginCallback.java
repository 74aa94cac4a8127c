/*
 * Handles the Facebook SDK login result for the connect screen. A success that carries a non-null
 * access token string leads to fetching the user's pages. Any other success, or an error, shows
 * the generic error, and cancelling does nothing.
 */
package app.zenroren.login;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.zenroren.pages.AppLog;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  public final ConnectSocialMediaActivity activity;

  public FacebookLoginCallback(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onError(FacebookException error) {
    // Logs the exception text under the activity's tag before telling the user.
    AppLog.logError("ConnectInstagramActivity", String.valueOf(error));
    this.activity.showGenericError();
  }

  @Override
  public void onSuccess(LoginResult result) {
    // Each nested check falls through to the generic error at the end, so a null result, a null
    // token object and a null token string all end the same way.
    if (result != null) {
      AccessToken accessToken = result.getAccessToken();
      if (accessToken != null) {
        String token = accessToken.getToken();
        if (token != null) {
          ConnectSocialMediaActivity connectSocialMediaActivity = this.activity;
          String userId = accessToken.getUserId();
          connectSocialMediaActivity.fetchPages(token, userId);
          return;
        }
      }
    }
    this.activity.showGenericError();
  }
}
