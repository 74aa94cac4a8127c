/*
 * Runs after Google sign-in to sync social accounts with the backend. First it re-registers every
 * locally stored account that has an access token. Then it fetches the Instagram, Facebook and
 * Twitter account lists and upserts each entry into AccountManager. On success it returns to the
 * UI thread to fetch app config, which ends login through GoogleLoginCallback, requests a push
 * token and calls ScheduleManager.reschedule. An error status on any list, or any thrown
 * exception, closes the loading dialog and shows the generic error. Every call uses execute(), so
 * this must run on a background thread.
 */
package app.zenroren.login;

import com.dalnera.zenroren.service.AppFCMService;
import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import java.util.ArrayList;
import java.util.Collection;

import app.core.AppConfig;
import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.captions.ScheduleManager;
import app.data.model.SocialAccount;
import app.api.ApiClient;
import app.zenroren.network.models.AccountResponse;
import app.zenroren.network.models.AddAccountLegacyRequestBody;
import app.zenroren.network.models.FbAccountResponse;
import app.zenroren.network.models.GetAccountsResponse;
import app.zenroren.network.models.GetFbAccountsResponse;
import app.twitter.model.TwitterAccount;
import app.twitter.model.TwitterAccountsResponse;
import app.zenroren.pages.AppLog;
import retrofit2.Response;

public final class LoadAccountsTask implements Runnable {
  public final GoogleLoginActivity activity;

  public LoadAccountsTask(GoogleLoginActivity googleLoginActivity) {
    this.activity = googleLoginActivity;
  }

  @Override
  public final void run() {
    // Register the locally stored accounts with the backend first
    Collection<SocialAccount> storedAccounts = AccountManager.accounts;
    if (!storedAccounts.isEmpty()) {
      // Loops over a copy, so changes to AccountManager.accounts made during the network calls
      // cannot disturb the loop.
      for (SocialAccount account : new ArrayList<>(storedAccounts)) {
        String accessToken = account.accessToken;
        // An account without a token cannot be registered, so it is skipped.
        if (accessToken == null) {
          continue;
        }
        AddAccountLegacyRequestBody requestBody = new AddAccountLegacyRequestBody(accessToken);
        try {
          ApiClient.INSTANCE.getAccountApi().addInstagramAccountLegacy(requestBody).execute();
        } catch (Exception e) {
          AppLog.logError("GoogleLoginActivity", "Error adding account");
        }
      }
    }
    try {
      ApiClient apiClient = ApiClient.INSTANCE;
      Response<GetAccountsResponse> igAccountResponse = apiClient.getAccountApi().getAllInstagramAccounts().execute();
      Response<GetFbAccountsResponse> fbAccountResponse = apiClient.getAccountApi().getAllFacebookAccounts().execute();
      Response<TwitterAccountsResponse> twitterAccountResponse = apiClient.getAccountApi().getAllTwitterAccounts().execute();
      // All three calls must succeed before anything is upserted. For example, if only the Twitter
      // call returns an error status, no account of any kind is saved and the user sees the
      // generic error.
      if (igAccountResponse.isSuccessful() && fbAccountResponse.isSuccessful() && twitterAccountResponse.isSuccessful()) {
        GetAccountsResponse igAccounts = igAccountResponse.body();
        // A null body or list counts as having no accounts of that kind, not as an error.
        if (igAccounts != null) {
          Iterable accountList = igAccounts.getAccounts();
          if (accountList != null) {
            for (AccountResponse accountResponse : (Iterable<AccountResponse>) accountList) {
              AccountManager.INSTANCE.upsertAccount(AccountUtils.INSTANCE.fromInstagramResponse(accountResponse));
            }
          }
        }
        GetFbAccountsResponse fbAccounts = fbAccountResponse.body();
        if (fbAccounts != null) {
          Iterable accountList = fbAccounts.getAccounts();
          if (accountList != null) {
            for (FbAccountResponse fbAccount : (Iterable<FbAccountResponse>) accountList) {
              // Only pages linked to an Instagram account with a token are usable
              if (fbAccount.getInstagramId() != null && fbAccount.getFacebookId() != null && fbAccount.getAccessToken() != null) {
                AccountManager.INSTANCE.upsertAccount(AccountUtils.INSTANCE.fromFacebookResponse(fbAccount));
              }
            }
          }
        }
        TwitterAccountsResponse twitterAccounts = twitterAccountResponse.body();
        if (twitterAccounts != null) {
          Iterable accountList = twitterAccounts.getAccounts();
          if (accountList != null) {
            for (TwitterAccount twitterAccount : (Iterable<TwitterAccount>) accountList) {
              AccountManager.INSTANCE.upsertAccount(AccountUtils.INSTANCE.fromTwitterResponse(twitterAccount));
            }
          }
        }
        // The loading dialog is not closed here; the follow-up steps run on the UI thread and
        // login ends through GoogleLoginCallback.
        this.activity.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            GoogleLoginActivity googleLoginActivity = LoadAccountsTask.this.activity;
            AppConfig.fetchConfig(new GoogleLoginCallback(googleLoginActivity));
            AppFCMService.requestTokenIfNeeded();
            ScheduleManager.INSTANCE.reschedule();
          }
        });
        return;
      }
      this.activity.dismissLoadingDialog();
      this.activity.showGenericError();
    } catch (Exception e) {
      e.printStackTrace();
      this.activity.dismissLoadingDialog();
      this.activity.showGenericError();
    }
  }
}
