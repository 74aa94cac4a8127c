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
    k0.n.b.p fragmentActivity = this.activity;
    // Forwards the dialog's cancel and success outcomes to the activity.
    LoginViewCallback clickHandler = new LoginViewCallback() {
      @Override
      public void onCancel() {
        InstagramDialogClickListener.this.activity.handleDialogCancel();
      }

      @Override
      public void onSuccess() {
        InstagramDialogClickListener.this.activity.handleDialogSuccess();
      }
    };
    ConnectInstagramDialogFragment connectInstagramDialogFragment = new ConnectInstagramDialogFragment();
    // The handler is assigned before the dialog is shown under the tag
    // "ConnectInstagramDialogFragment".
    connectInstagramDialogFragment.clickHandler = clickHandler;
    connectInstagramDialogFragment.o1(fragmentActivity.P(), "ConnectInstagramDialogFragment");
  }
}
