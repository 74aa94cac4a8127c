/*
 * Handles the backend's reply carrying a Twitter OAuth request token. The loading dialog is closed
 * in every case. A successful response with a body opens TwitterLoginFragment with the token and
 * secret, and a failed call, an error status or an empty body shows the generic error.
 */
package app.zenroren.login;

import android.os.Bundle;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.twitter.model.TwitterOAuthInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TwitterTokenCallback implements Callback<TwitterOAuthInfo> {
  public final ConnectSocialMediaActivity activity;

  public TwitterTokenCallback(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public final void onFailure(Call<TwitterOAuthInfo> call, Throwable th) {
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public final void onResponse(Call<TwitterOAuthInfo> call, Response<TwitterOAuthInfo> response) {
    this.activity.dismissLoadingDialog();
    if (response.isSuccessful() && response.body() != null) {
      TwitterOAuthInfo twitterOAuthInfo = response.body();
      String oAuthToken = twitterOAuthInfo.getOauthToken();
      String oAuthSecret = twitterOAuthInfo.getOauthTokenSecret();
      androidx.fragment.app.FragmentActivity fragmentActivity = this.activity;
      TwitterLoginFragment twitterLoginFragment = new TwitterLoginFragment();
      Bundle bundle = new Bundle();
      // The token pair travels in the fragment's arguments bundle, which Android keeps when it
      // recreates the fragment.
      bundle.putString("oauth_token", oAuthToken);
      bundle.putString("oauth_token_secret", oAuthSecret);
      twitterLoginFragment.setArguments(bundle);
      // The tag lets the fragment manager find the shown dialog by name.
      twitterLoginFragment.show(fragmentActivity.getSupportFragmentManager(), "TwitterLoginWebViewFragment");
      return;
    }
    this.activity.showGenericError();
  }
}
