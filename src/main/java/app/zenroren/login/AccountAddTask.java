/*
 * Background job that registers each selected page with the backend using one shared OAuth token
 * and secret. It builds an account from each successful response and then hands the collected
 * accounts to the activity on the UI thread. The calls run one after another through execute(), so
 * the task must run off the main thread; AddFbAccountsCallback starts it through
 * ThreadUtils.runInBackground.
 */
package app.zenroren.login;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import java.util.ArrayList;
import java.util.List;

import app.account2.AccountUtils;
import app.data.model.SocialAccount;
import app.api.ApiClient;
import app.zenroren.network.models.AddFbAccountRequestBody;
import app.zenroren.network.models.FbAccountResponse;
import app.zenroren.pages.PageInfo;
import retrofit2.Response;

public final class AccountAddTask implements Runnable {
  public final ConnectSocialMediaActivity activity;
  public final List<PageInfo> accounts;
  public final String oauthToken;
  public final String oauthSecret;

  public AccountAddTask(ConnectSocialMediaActivity connectSocialMediaActivity, List<PageInfo> list, String token, String secret) {
    this.activity = connectSocialMediaActivity;
    this.accounts = list;
    this.oauthToken = token;
    this.oauthSecret = secret;
  }

  @Override
  public final void run() {
    List<PageInfo> list = this.accounts;
    List<SocialAccount> addedAccounts = new ArrayList<>();
    for (PageInfo pageInfo : list) {
      // Each page sends its own page id and linked Instagram id, together with the same token and
      // secret.
      AddFbAccountRequestBody addFbAccountRequestBody = new AddFbAccountRequestBody(this.oauthToken, this.oauthSecret, pageInfo.pageId, pageInfo.instagramId);
      Response<FbAccountResponse> addAccountResponse;
      try {
        addAccountResponse = ApiClient.INSTANCE.getAccountApi().addFacebookAccount(addFbAccountRequestBody).execute();
      } catch (java.io.IOException e) {
        // A network failure affects only this page; the loop goes on to try the remaining pages.
        continue;
      }
      // An error status or an empty body adds nothing either. For example, with three pages where
      // the second returns an error, two accounts reach handleAccounts.
      SocialAccount fromFacebookResponse = (!addAccountResponse.isSuccessful() || addAccountResponse.body() == null) ? null : AccountUtils.INSTANCE.fromFacebookResponse(addAccountResponse.body());
      if (fromFacebookResponse != null) {
        addedAccounts.add(fromFacebookResponse);
      }
    }
    // The loading dialog is dismissed either way; with no account added only the error shows.
    Runnable added = new Runnable() {
      @Override
      public final void run() {
        AccountAddTask.this.activity.dismissLoadingDialog();
        if (addedAccounts.isEmpty()) {
          AccountAddTask.this.activity.showGenericError();
        } else {
          AccountAddTask.this.activity.handleAccounts(addedAccounts);
        }
      }
    };
    // The posted runnable reads the list only after the loop has finished filling it.
    this.activity.runOnUiThread(added);
  }
}
