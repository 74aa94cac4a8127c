/*
 * Receives the pages chosen after a Facebook login, shows a loading dialog and starts
 * AccountAddTask in the background with the stored token and secret. onError does nothing.
 */
package app.zenroren.login;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import java.util.List;

import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

public final class AddFbAccountsCallback implements ResultListener {
  public final ConnectSocialMediaActivity activity;
  public final String secret;
  public final String token;

  @Override
  public final void onError(Throwable th) {
  }

  public AddFbAccountsCallback(ConnectSocialMediaActivity connectSocialMediaActivity, String token, String secret) {
    this.activity = connectSocialMediaActivity;
    this.token = token;
    this.secret = secret;
  }

  @Override
  public final void onResult(Object o) {
    // The result must be a List of PageInfo, which is what AccountAddTask iterates; any other type
    // fails this cast.
    List list = (List) o;
    this.activity.showLoadingDialog(this.activity.getString(R.string.adding_fb_account));
    ThreadUtils.runInBackground(new AccountAddTask(this.activity, list, this.token, this.secret), true);
  }
}
