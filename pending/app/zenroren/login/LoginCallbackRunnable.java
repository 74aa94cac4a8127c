package app.zenroren.login;

import d.b.a.a.login.callback.LoginStateCallback;

public final class LoginCallbackRunnable implements Runnable {
  public final InstagramLoginFragment fragment;

  public LoginCallbackRunnable(InstagramLoginFragment instagramLoginFragment) {
    this.fragment = instagramLoginFragment;
  }

  @Override
  public final void run() {
    // Shows the error and calls callback.onStart. dismiss() only runs while the fragment is added.
    this.fragment.showGenericError();
    LoginStateCallback loginCallback = this.fragment.callback;
    loginCallback.onStart();
    if (this.fragment.isAdded()) {
      this.fragment.dismiss();
    }
  }
}
