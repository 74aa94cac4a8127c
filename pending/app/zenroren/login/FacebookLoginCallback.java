package app.zenroren.login;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.zenroren.pages.AppLog;
import d.h.a_2;
import d.h.k;
import d.h.m;
import d.h.o0.w;

public final class FacebookLoginCallback implements k {
  public final ConnectSocialMediaActivity activity;

  public FacebookLoginCallback(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public void b() {
  }

  /**
   * Logged under the tag "ConnectInstagramActivity".
   */
  @Override
  public void c(m error) {
    AppLog.logError("ConnectInstagramActivity", String.valueOf(error));
    this.activity.showGenericError();
  }

  /**
   * Proceeds only when the result, its token object and the token string are all non-null. userId
   * may still be null. Any missing piece shows the generic error.
   */
  @Override
  public void a(Object o) {
    w result = (w) o;
    if (result != null) {
      a_2 accessToken = result.a;
      if (accessToken != null) {
        String token = accessToken.l;
        if (token != null) {
          ConnectSocialMediaActivity connectSocialMediaActivity = this.activity;
          String userId = accessToken.p;
          connectSocialMediaActivity.onFacebookTokenReceived(token, userId);
          return;
        }
      }
    }
    this.activity.showGenericError();
  }
}
