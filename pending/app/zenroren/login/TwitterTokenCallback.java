package app.zenroren.login;

import android.os.Bundle;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.twitter.model.TwitterOAuthInfo;
import y0.a0;
import y0.d_2;
import y0.f;

public final class TwitterTokenCallback implements f<TwitterOAuthInfo> {
  public final ConnectSocialMediaActivity activity;

  public TwitterTokenCallback(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public final void b(d_2<TwitterOAuthInfo> call, Throwable th) {
    // The loading dialog is dismissed on every outcome, success or failure.
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public final void a(d_2<TwitterOAuthInfo> call, a0<TwitterOAuthInfo> response) {
    this.activity.dismissLoadingDialog();
    // Needs a success with a body. Token and secret reach TwitterLoginFragment as arguments under
    // "oauth_token" and "oauth_token_secret", so those keys must match.
    if (response.a() && response.b != null) {
      TwitterOAuthInfo twitterOAuthInfo = (TwitterOAuthInfo) response.b;
      String oAuthToken = twitterOAuthInfo.getOAuthToken();
      String oAuthSecret = twitterOAuthInfo.getOAuthSecret();
      k0.n.b.p fragmentActivity = this.activity;
      TwitterLoginFragment twitterLoginFragment = new TwitterLoginFragment();
      Bundle bundle = new Bundle();
      bundle.putString("oauth_token", oAuthToken);
      bundle.putString("oauth_token_secret", oAuthSecret);
      twitterLoginFragment.b1(bundle);
      twitterLoginFragment.o1(fragmentActivity.P(), "TwitterLoginWebViewFragment");
      return;
    }
    this.activity.showGenericError();
  }
}
