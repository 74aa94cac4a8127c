/*
 * Main-thread failure handler for Instagram login: shows the generic error, tells the fragment's
 * callback that login failed, and closes the fragment if it is still attached.
 */
package app.zenroren.login;

import d.b.a.a.login.callback.LoginStateCallback;

public final class LoginCallbackRunnable implements Runnable {
  public final InstagramLoginFragment fragment;

  public LoginCallbackRunnable(InstagramLoginFragment instagramLoginFragment) {
    this.fragment = instagramLoginFragment;
  }

  @Override
  public final void run() {
    this.fragment.showGenericError();
    // The callback is used without a null check, so it must be set before a login can fail.
    LoginStateCallback loginCallback = this.fragment.callback;
    loginCallback.onLoginError();
    if (this.fragment.isAdded()) {
      this.fragment.dismiss();
    }
  }
}
