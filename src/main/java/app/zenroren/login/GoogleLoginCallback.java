/*
 * Ends the Google login flow once the app config fetch reports back, calling finishLogin after
 * either a result or an error.
 */
package app.zenroren.login;

import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import app.zenroren.pages.ResultListener;

public final class GoogleLoginCallback implements ResultListener {
  public final GoogleLoginActivity activity;

  @Override
  public final void onError(Throwable th) {
    // An error does not block login; it finishes exactly as a result would.
    GoogleLoginActivity.finishLogin(this.activity);
  }

  public GoogleLoginCallback(GoogleLoginActivity googleLoginActivity) {
    this.activity = googleLoginActivity;
  }

  @Override
  public final void onResult(Object o) {
    ((Boolean) o).booleanValue();
    GoogleLoginActivity.finishLogin(this.activity);
  }
}
