/*
 * Connects the user's social accounts according to the LoginParams in the launching intent.
 * initViews reads those params, wires the Facebook button and the Instagram, Twitter and skip
 * entries, then routes by login type. On the Facebook path a token goes to fetchPages, a
 * background FetchPagesTask returns pages, and handlePages filters them and adds one directly or
 * offers a choice. On the Instagram path an AccountResponse leads to fetchMediaDetails and
 * MediaFetchCallback, and a Twitter result arrives in onLoginResult. Accounts end in
 * handleAccounts, which replaces, migrates or adds them by login type; initViews must run first,
 * because it sets loginParams and callbackManager.
 */
package com.dalnera.zenroren.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.zenroren.fragment.BaseActivity;
import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.model.PostSettings;
import app.instagram.api.ApiClient;
import app.zenroren.network.models.AccountResponse;
import app.twitter.model.TwitterAccount;
import app.zenroren.pages.DialogHelper;
import app.zenroren.pages.FetchPagesTask;
import app.zenroren.pages.PageAdapter;
import app.zenroren.pages.PageInfo;
import app.zenroren.pages.PageSelectListener;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;
import app.zenroren.caption.AccountStripAdapter;
import app.zenroren.login.AccountAddTask;
import app.zenroren.login.AddFbAccountsCallback;
import app.zenroren.login.FacebookLoginCallback;
import app.zenroren.login.InstagramDialogClickListener;
import app.zenroren.login.InstagramLoginFragment;
import app.zenroren.login.LoginParams;
import app.zenroren.login.MainNavigationClickListener;
import d.b.a.a.login.callback.LoginResultCallback;
import d.b.a.a.login.callback.LoginStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import unnamed.SkipLoginClickListener;

public final class ConnectSocialMediaActivity extends BaseActivity implements LoginStateCallback,
    LoginResultCallback {

  /**
   * Permissions that initViews puts on fbLoginBtn, so every Facebook login started from this
   * screen asks for the same set.
   */
  public static final List<String> PERMISSIONS = CollectionsKt.listOf(
      "email",
      "instagram_basic",
      "instagram_manage_comments",
      "pages_show_list",
      "instagram_content_publish",
      "pages_read_engagement",
      "instagram_manage_insights");

  /**
   * Holds the static launchers; callers start this screen through it so the login_params extra is
   * always set.
   */
  public static final Companion COMPANION = new Companion(null);
  /**
   * Created in initViews and shared with the login button. onActivityResult forwards every result
   * to it, and access before initViews throws an uninitialized-property exception.
   */
  public CallbackManager callbackManager;
  /**
   * Never null after initViews, which falls back to a NONE-type value; every routing switch in
   * this class reads its loginType.
   */
  public LoginParams loginParams;
  /**
   * Set by onError(AccountResponse). startInstagramLogin reuses it so a held Instagram login skips
   * the web login fragment.
   */
  public AccountResponse accountResponse;
  /**
   * Lazily created map from view id to view, filled only by findCachedView.
   */
  public HashMap viewCache;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_connect_instagram;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // A missing intent or extra yields null here, and a value of another type is discarded on the
    // next line, so both fall through to the default params.
    Object obj = intent != null ? intent.getSerializableExtra("login_params") : null;
    if (!(obj instanceof LoginParams)) {
      obj = null;
    }
    LoginParams loginParams = (LoginParams) obj;
    // Any screen launched without usable params behaves as the NONE login type.
    this.loginParams = loginParams != null ? loginParams : new LoginParams(LoginParams.LoginType.NONE, null, 2);
    CallbackManagerImpl callbackManagerImpl = new CallbackManagerImpl();
    Intrinsics.checkNotNullExpressionValue(callbackManagerImpl, "CallbackManager.Factory.create()");
    callbackManager = callbackManagerImpl;
    ((LoginButton) findCachedView(R.id.fbLoginBtn)).setPermissions(PERMISSIONS);
    // The permissions were set on the same cached button just before; they must be in place before
    // checkFacebookLogin clicks it.
    LoginButton loginBtn = (LoginButton) findCachedView(R.id.fbLoginBtn);
    CallbackManager callbackManager2 = this.callbackManager;
    if (callbackManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
      throw null;
    }
    FacebookLoginCallback facebookLoginCallback = new FacebookLoginCallback(this);
    // Registers the Facebook login result callback under the login request code
    // onActivityResult looks up the same request code, which is how the Facebook login result
    // reaches facebookLoginCallback.
    loginBtn.registerCallback(callbackManager2, facebookLoginCallback);
    ((LinearLayout) findCachedView(R.id.loginWithInstagram))
        .setOnClickListener(
            new InstagramDialogClickListener(this));
    ((LinearLayout) findCachedView(R.id.loginWithTwitter))
        .setOnClickListener(
            new SkipLoginClickListener(0, this));
    // Skipping is offered only to users with no stored account; the listener below is still
    // attached even when the button is hidden.
    if (AccountManager.INSTANCE.hasAccounts()) {
      TextView skipBtn = (TextView) findCachedView(R.id.skipBtn);
      Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
      skipBtn.setVisibility(View.GONE);
    }
    ((TextView) findCachedView(R.id.skipBtn)).setOnClickListener(
        new SkipLoginClickListener(1, this));
    LoginParams loginParams2 = this.loginParams;
    if (loginParams2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loginParams");
      throw null;
    }
    // Routes on the enum's declaration order, so reordering LoginType changes this behaviour.
    // Ordinals 0 and 5 hide Twitter and check Facebook at once; 1 hides Twitter and starts
    // Instagram; 2 hides Instagram and clicks the Twitter entry itself; 6 leaves for MainActivity
    // only when accounts exist; other ordinals wait for the user.
    switch (loginParams2.loginType.ordinal()) {
      case 0:
      case 5:
        LinearLayout loginWithTwitter = (LinearLayout) findCachedView(R.id.loginWithTwitter);
        Intrinsics.checkNotNullExpressionValue(loginWithTwitter, "loginWithTwitter");
        loginWithTwitter.setVisibility(View.GONE);
        checkFacebookLogin();
        return;
      case 1:
        LinearLayout loginWithTwitter2 = (LinearLayout) findCachedView(R.id.loginWithTwitter);
        Intrinsics.checkNotNullExpressionValue(loginWithTwitter2, "loginWithTwitter");
        loginWithTwitter2.setVisibility(View.GONE);
        startInstagramLogin();
        return;
      case 2:
        LinearLayout loginWithInstagram2 = (LinearLayout) findCachedView(R.id.loginWithInstagram);
        Intrinsics.checkNotNullExpressionValue(loginWithInstagram2, "loginWithInstagram");
        loginWithInstagram2.setVisibility(View.GONE);
        ((LinearLayout) findCachedView(R.id.loginWithTwitter)).performClick();
        return;
      // With stored accounts this screen is skipped entirely and finished, so Back does not return
      // to it; without accounts the full screen stays for the user.
      case 6:
        if (AccountManager.INSTANCE.hasAccounts()) {
          Intrinsics.checkNotNullParameter(this, "context");
          startActivity(new Intent(this, MainActivity.class));
          finish();
          return;
        }
        return;
      default:
        return;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every activity result, whatever its request code, so the Facebook SDK can match its
    // own login request and ignore the rest.
    CallbackManager callbackManager2 = this.callbackManager;
    if (callbackManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
      throw null;
    }
    ((CallbackManagerImpl) callbackManager2).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows a loading dialog and fetches the pages for the token on a background thread. The
   * callback dismisses the dialog on both outcomes, and secret is passed through to handlePages
   * unchanged.
   */
  public final void fetchPages(String accessToken, String secret) {
    showLoadingDialog(getString(R.string.fetching_pages));
    ResultListener callback = new ResultListener<List<? extends PageInfo>>() {
      @Override
      public void onResult(List<? extends PageInfo> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        dismissLoadingDialog();
        handlePages(accessToken, secret, data);
      }

      @Override
      public void onError(Throwable e) {
        dismissLoadingDialog();
        showGenericError();
      }
    };
    Intrinsics.checkNotNullParameter(accessToken, "accessToken");
    Intrinsics.checkNotNullParameter(callback, "callback");
    // The checks above match the parameter checks of the page-fetch helper written inline;
    // FetchPagesTask reports back through the callback.
    ThreadUtils.runInBackground(new FetchPagesTask(accessToken, callback), true);
  }

  /**
   * Chooses which pages to offer by login type: ordinal 0 keeps only the page of the current
   * account, ordinal 4 drops pages already stored as Facebook accounts, and others keep all. Zero
   * pages shows an alert, one is added without asking, and several open a selection dialog.
   */
  private final void handlePages(String accessToken, String secret, List<? extends PageInfo> data) {
    List list;
    LoginParams loginParams2 = this.loginParams;
    if (loginParams2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loginParams");
      throw null;
    }
    switch (loginParams2.loginType.ordinal()) {
      // Matches each page's instagramId with the current account id, so a reconnect offers only
      // the page of the account being reconnected.
      case 0:
        list = new ArrayList();
        for (Object page : data) {
          if (Intrinsics.areEqual(((PageInfo) page).instagramId, AccountManager.INSTANCE.getCurrentAccountId())) {
            list.add(page);
          }
        }
        break;
      case 4:
        // Only pages whose account was not added yet
        List result = new ArrayList();
        // The stored Facebook accounts are fetched again for every page, and a page is kept only
        // when no stored account id equals its instagramId.
        for (PageInfo page2 : data) {
          Iterable accountsByType = AccountManager.INSTANCE.getAccountsByType(
              SocialAccount.AccountType.FACEBOOK);
          Iterator it = accountsByType.iterator();
          Object obj = null;
          while (true) {
            if (it.hasNext()) {
              Object next = it.next();
              if (Intrinsics.areEqual(((SocialAccount) next).id, page2.instagramId)) {
                obj = next;
                break;
              }
            } else {
              break;
            }
          }
          if (obj == null) {
            result.add(page2);
          }
        }
        // Example: pages A and B with a stored Facebook account whose id equals B's instagramId
        // leave only A, so the single-page branch adds A directly.
        list = result;
        break;
      default:
        list = data;
        break;
    }
    // Reached when the user has no page with a linked Instagram account, or every such page is
    // filtered out above.
    if (list.isEmpty()) {
      DialogHelper.showAlert(this, getString(R.string.no_instagram_connected_pages_error));
      // Logs out of Facebook only when no Facebook account is stored, so existing Facebook
      // accounts keep their SDK session.
      if (AccountManager.INSTANCE.getAccountsByType(SocialAccount.AccountType.FACEBOOK).isEmpty()) {
        LoginManager.getInstance().logOut();
      }
      Intrinsics.checkNotNullParameter("no_fb_page_linked", "errorType");
      // Records the failure as an account_add_error event whose option_type is no_fb_page_linked.
      FirebaseAnalytics errorAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      Bundle errorParams = new Bundle();
      Intrinsics.checkNotNullParameter("option_type", "key");
      Intrinsics.checkNotNullParameter("no_fb_page_linked", "value");
      errorParams.putString("option_type", "no_fb_page_linked");
      errorAnalytics.logEvent("account_add_error", errorParams);
    } else if (list.size() == 1) {
      showLoadingDialog(getString(R.string.adding_fb_account));
      ThreadUtils.runInBackground(new AccountAddTask(this, list, accessToken, secret), true);
    } else {
      LoginParams loginParams3 = this.loginParams;
      if (loginParams3 != null) {
        LoginParams.LoginType loginType = loginParams3.loginType;
        // Every login type except ADD_ACCOUNT and NONE counts as a reconnect, and this flag is
        // passed to both the adapter and the selection listener.
        boolean isReconnect = !(loginType == LoginParams.LoginType.ADD_ACCOUNT
            || loginType == LoginParams.LoginType.NONE);
        AddFbAccountsCallback addCallback = new AddFbAccountsCallback(this, accessToken, secret);
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(list, "pages");
        Intrinsics.checkNotNullParameter(addCallback, "callback");
        MaterialDialog dialog = new MaterialDialog(this, ModalDialog.INSTANCE);
        dialog.title(R.string.page_list, null);
        DialogListExtKt.customListAdapter(dialog, new PageAdapter(list, isReconnect), null);
        // The dialog stays open on button press, so PageSelectListener alone decides when it
        // closes, for example after a valid selection.
        dialog.noAutoDismiss();
        dialog.positiveButton(R.string.add_account, null,
            new PageSelectListener(dialog, list, isReconnect, this, addCallback));
        dialog.show();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("loginParams");
        throw null;
      }
    }
  }

  /**
   * When the current access token is active, the stored token and secret are reused without a new login.
   * Otherwise clicking fbLoginBtn starts the Facebook flow, whose result returns through
   * onActivityResult.
   */
  public final void checkFacebookLogin() {
    if (AccessToken.isCurrentAccessTokenActive()) {
      AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
      Intrinsics.checkNotNullExpressionValue(currentAccessToken, "AccessToken.getCurrentAccessToken()");
      String token = currentAccessToken.getToken();
      AccessToken currentAccessToken2 = AccessToken.getCurrentAccessToken();
      Intrinsics.checkNotNullExpressionValue(currentAccessToken2, "AccessToken.getCurrentAccessToken()");
      // The user id of the current token travels as the secret argument to fetchPages and from
      // there to the add tasks.
      String secret = currentAccessToken2.getUserId();
      Intrinsics.checkNotNullExpressionValue(token, "accessToken");
      fetchPages(token, secret);
      return;
    }
    ((LoginButton) findCachedView(R.id.fbLoginBtn)).performClick();
  }

  /**
   * A stored AccountResponse means the Instagram login already completed, so media are fetched at
   * once; otherwise the web login fragment is shown.
   */
  public final void startInstagramLogin() {
    if (this.accountResponse != null) {
      fetchMediaDetails();
    } else {
      Intrinsics.checkNotNullParameter(this, "context");
      new InstagramLoginFragment().show(getSupportFragmentManager(), "InstagramLoginWebViewFragment");
    }
  }

  @Override
  public void onError(AccountResponse accountResponse2) {
    Intrinsics.checkNotNullParameter(accountResponse2, "accountResponse");
    this.accountResponse = accountResponse2;
    fetchMediaDetails();
  }

  /**
   * Does nothing while no AccountResponse is held. On the success path UiUpdateRunnable dismisses
   * the loading dialog; MediaFetchCallback dismisses it on failure.
   */
  public final void fetchMediaDetails() {
    AccountResponse accountResponse2 = this.accountResponse;
    if (accountResponse2 != null) {
      showLoadingDialog(getString(R.string.loading_media_details));
      ApiClient.ApiService.getService().getUserMedia(accountResponse2.getAccessToken())
          .enqueue(new MediaFetchCallback(accountResponse2, this));
    }
  }

  @Override
  public void onFailure() {
    showGenericError();
  }

  @Override
  public void onLoginError() {
    dismissLoadingDialog();
    showGenericError();
  }

  @Override
  public void onLoginResult(TwitterAccount twitterAccountResponse) {
    Intrinsics.checkNotNullParameter(twitterAccountResponse, "twitterAccountResponse");
    handleAccounts(Collections.singletonList(AccountUtils.INSTANCE.fromTwitterResponse(twitterAccountResponse)));
  }

  /**
   * Applies newly logged in accounts by login type: ordinals 0 to 2 replace the current account, 3
   * and 5 migrate data in the background, 4 adds accounts and returns, and 6 adds accounts and
   * shows the connected state. The branches that use the first account need accounts to be
   * non-empty.
   */
  public final void handleAccounts(List<? extends SocialAccount> accounts) {
    LoginParams loginParams2 = this.loginParams;
    if (loginParams2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loginParams");
      throw null;
    }
    switch (loginParams2.loginType.ordinal()) {
      case 0:
      case 1:
      case 2:
        // Reconnect: the logged in account must be the current one
        SocialAccount account2 = null;
        Iterator<? extends SocialAccount> it = accounts.iterator();
        while (it.hasNext()) {
          SocialAccount candidate = it.next();
          if (Intrinsics.areEqual(candidate.id, AccountManager.INSTANCE.getCurrentAccountId())) {
            account2 = candidate;
            break;
          }
        }

        // Only an account whose id equals the current account id may replace it; the current
        // account must be set, or the null check throws.
        if (account2 != null) {
          AccountManager accountManager = AccountManager.INSTANCE;
          SocialAccount currentAccount = AccountManager.currentAccount;
          Intrinsics.checkNotNull(currentAccount);
          accountManager.replaceAccount(currentAccount, account2);
          // The launching intent is returned as the result data.
          setResult(Activity.RESULT_OK, getIntent());
          finish();
          // Posted after finish so listeners reload settings for the replaced account.
          EventBus.getDefault().post(new PostSettings());
          return;
        } else {
          // A different account was logged in; the alert names the expected account and the screen
          // stays open for another try.
          SocialAccount currentAccount = AccountManager.currentAccount;
          Intrinsics.checkNotNull(currentAccount);
          String message = getString(R.string.incorrect_account_message,
              currentAccount.name);
          Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.incor…rrentAccount().getName())");
          DialogHelper.showAlert(this, message);
          return;
        }
      case 3:
      case 5:
        // Migration runs off the main thread, and the outcome is applied back on the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
          @Override
          public final void run() {
            LoginParams loginParams3 = ConnectSocialMediaActivity.this.loginParams;
            if (loginParams3 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("loginParams");
              throw null;
            }
            // The account to migrate from is taken from loginParams.data when it holds a String
            // id, and from the current account otherwise; that account must exist, or the null
            // check throws.
            Object oldAccountId = loginParams3.data;
            String string = (String) (oldAccountId instanceof String ? oldAccountId : null);
            if (string == null) {
              string = AccountManager.INSTANCE.getCurrentAccountId();
            }
            AccountUtils companion = AccountUtils.INSTANCE;
            SocialAccount oldAccount = AccountManager.INSTANCE.getAccountById(string);
            Intrinsics.checkNotNull(oldAccount);
            // Moves the old account's data to the first new account; only that first account is
            // used in this branch.
            boolean success = companion.migrateAccountData(oldAccount, CollectionsKt.first(accounts), ConnectSocialMediaActivity.this);
            ConnectSocialMediaActivity.this.runOnUiThread(new Runnable() {
              @Override
              public final void run() {
                if (success) {
                  SocialAccount.AccountType newAccountType = CollectionsKt.first(accounts).type;
                  Intrinsics.checkNotNullExpressionValue(newAccountType, "accounts.first().type");
                  Intrinsics.checkNotNullParameter(newAccountType, "newAccountType");
                  FirebaseAnalytics linkAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                  Bundle linkParams = new Bundle();
                  String typeName = newAccountType.name();
                  Intrinsics.checkNotNullParameter("option_type", "key");
                  Intrinsics.checkNotNullParameter(typeName, "value");
                  linkParams.putString("option_type", typeName);
                  // The event records the new account's type name, and the result carries its id
                  // as user_id for the caller.
                  linkAnalytics.logEvent("ig_account_linked", linkParams);
                  Intent resultIntent = new Intent();
                  resultIntent.putExtra("user_id", CollectionsKt.first(accounts).id);
                  ConnectSocialMediaActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                  ConnectSocialMediaActivity.this.finish();
                } else {
                  ConnectSocialMediaActivity.this.showGenericError();
                }
              }
            });
          }
        }, true);
        return;
      case 4:
        // Each account is stored and logged as a separate account_added event with its type name.
        for (SocialAccount account : accounts) {
          AccountManager.INSTANCE.addAccount(account);
          SocialAccount.AccountType accountType = account.type;
          Intrinsics.checkNotNullExpressionValue(accountType, "it.type");
          Intrinsics.checkNotNullParameter(accountType, "accountType");
          FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
          Bundle params = new Bundle();
          String name = accountType.name();
          Intrinsics.checkNotNullParameter("option_type", "key");
          Intrinsics.checkNotNullParameter(name, "value");
          params.putString("option_type", name);
          analytics.logEvent("account_added", params);
        }
        // Only the first account's id is returned, even when several were added.
        Intent intent = new Intent();
        intent.putExtra("user_id", CollectionsKt.first(accounts).id);
        setResult(Activity.RESULT_OK, intent);
        finish();
        return;
      case 6:
        // Stores the accounts like the branch above but keeps this screen open and switches it to
        // the connected state.
        for (SocialAccount account3 : accounts) {
          AccountManager.INSTANCE.addAccount(account3);
          SocialAccount.AccountType accountType2 = account3.type;
          Intrinsics.checkNotNullExpressionValue(accountType2, "it.type");
          Intrinsics.checkNotNullParameter(accountType2, "accountType");
          FirebaseAnalytics analytics2 = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
          Bundle params2 = new Bundle();
          String name2 = accountType2.name();
          Intrinsics.checkNotNullParameter("option_type", "key");
          Intrinsics.checkNotNullParameter(name2, "value");
          params2.putString("option_type", name2);
          analytics2.logEvent("account_added", params2);
        }
        // Hides the prompt and skip button and shows the connected texts, the account strip and
        // the done button.
        View connectAccountImageView = findCachedView(R.id.connectAccountImage);
        Intrinsics.checkNotNullExpressionValue(connectAccountImageView, "connectAccountImage");
        connectAccountImageView.setVisibility(View.GONE);
        TextView skipBtn = (TextView) findCachedView(R.id.skipBtn);
        Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
        skipBtn.setVisibility(View.GONE);
        TextView connectedAccountText = (TextView) findCachedView(R.id.connectedAccountText);
        Intrinsics.checkNotNullExpressionValue(connectedAccountText, "connectedAccountText");
        connectedAccountText.setVisibility(View.VISIBLE);
        TextView connectedAccountSubtext = (TextView) findCachedView(R.id.connectedAccountSubtext);
        Intrinsics.checkNotNullExpressionValue(connectedAccountSubtext, "connectedAccountSubtext");
        connectedAccountSubtext.setVisibility(View.VISIBLE);
        ViewGroup accountStripRecyclerView = (RecyclerView) findCachedView(R.id.accountStripRecyclerView);
        Intrinsics.checkNotNullExpressionValue(accountStripRecyclerView, "accountStripRecyclerView");
        accountStripRecyclerView.setVisibility(View.VISIBLE);
        TextView doneBtn = (TextView) findCachedView(R.id.doneBtn);
        Intrinsics.checkNotNullExpressionValue(doneBtn, "doneBtn");
        doneBtn.setVisibility(View.VISIBLE);
        RecyclerView accountStripRecyclerView2 = (RecyclerView) findCachedView(R.id.accountStripRecyclerView);
        // Items are not reversed.
        accountStripRecyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip lists every stored account from a snapshot taken now, so earlier accounts
        // appear beside the new ones.
        AccountStripAdapter adapter = new AccountStripAdapter(
            CollectionsKt.toList(AccountManager.accounts), false,
            null);
        accountStripRecyclerView2.setAdapter(adapter);
        ((TextView) findCachedView(R.id.doneBtn)).setOnClickListener(
            new MainNavigationClickListener(this));
        // The done button set just above moves on to the main navigation; the toast confirms the
        // connection.
        AndroidUtils.showToast(this, getString(R.string.account_connected_successfully), true);
        return;
      default:
        return;
    }
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Launches the screen with NONE-type params and no request for a result.
     */
    public final void start(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, ConnectSocialMediaActivity.class);
      intent.putExtra("login_params", new LoginParams(LoginParams.LoginType.NONE, null, 2));
      context.startActivity(intent);
    }

    /**
     * Starts through the fragment, so the result and request code return to that fragment and not
     * to its activity.
     */
    public final void startForResult(Fragment fragment, LoginParams loginParams, int requestCode) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(loginParams, "loginParams");
      Intent intent = new Intent(fragment.requireContext(), ConnectSocialMediaActivity.class);
      intent.putExtra("login_params", loginParams);
      fragment.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Looks a view up once and returns the cached instance afterwards.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    // findViewById returning null is stored too, but a stored null reads as a miss, so the lookup
    // is retried on the next call.
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }
}
