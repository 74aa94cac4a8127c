/*
 * Click handler that leaves the connect screen for the main screen, but only when
 * AccountManager.hasAccounts returns true; otherwise the click does nothing. The connect activity
 * is finished so that Back does not return to it.
 */
package app.zenroren.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.account2.AccountManager;

public final class MainNavigationClickListener implements View.OnClickListener {
  public final ConnectSocialMediaActivity activity;

  public MainNavigationClickListener(ConnectSocialMediaActivity connectSocialMediaActivity) {
    this.activity = connectSocialMediaActivity;
  }

  @Override
  public final void onClick(View view) {
    if (AccountManager.INSTANCE.hasAccounts()) {
      Context context = this.activity;
      context.startActivity(new Intent(context, MainActivity.class));
      this.activity.finish();
    }
  }
}
