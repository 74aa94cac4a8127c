/*
 * On click, opens ConnectInstagramDialogFragment on the activity's fragment manager, with a
 * callback that routes the dialog's two login choices back to the activity.
 */
package app.zenroren.login;

import android.view.View;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import d.b.a.a.login.callback.LoginViewCallback;

public final class InstagramDialogClickListener implements View.OnClickListener {
  public final ConnectSocialMediaActivity activity;

  public InstagramDialogClickListener(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public final void onClick(View view) {
    androidx.fragment.app.FragmentActivity fragmentActivity = this.activity;
    // Forwards the dialog's two choices to the activity: Facebook login or personal Instagram login.
    LoginViewCallback clickHandler = new LoginViewCallback() {
      @Override
      public void onLoginClick() {
        InstagramDialogClickListener.this.activity.checkFacebookLogin();
      }

      @Override
      public void onPersonalLoginClick() {
        InstagramDialogClickListener.this.activity.startInstagramLogin();
      }
    };
    // Each click makes a new fragment and handler; the tag names the dialog inside the fragment
    // manager.
    ConnectInstagramDialogFragment connectInstagramDialogFragment = new ConnectInstagramDialogFragment();
    connectInstagramDialogFragment.clickHandler = clickHandler;
    connectInstagramDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ConnectInstagramDialogFragment");
  }
}
