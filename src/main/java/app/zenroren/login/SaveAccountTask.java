/*
 * Logs an instagram_login analytics event and passes the single account to the activity's
 * handleAccounts. It does not switch threads itself, so it runs on whatever thread executes it.
 */
package app.zenroren.login;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.data.model.SocialAccount;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.Collections;

public final class SaveAccountTask implements Runnable {
  public final ConnectSocialMediaActivity activity;
  public final SocialAccount account;

  public SaveAccountTask(ConnectSocialMediaActivity connectSocialMediaActivity, SocialAccount socialAccount) {
    this.activity = connectSocialMediaActivity;
    this.account = socialAccount;
  }

  @Override
  public final void run() {
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("instagram_login", null);
    // singletonList gives an unmodifiable one-item list, so any attempt by the receiver to add to
    // it or remove from it would throw.
    this.activity.handleAccounts(Collections.singletonList(this.account));
  }
}
