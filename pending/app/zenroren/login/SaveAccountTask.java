package app.zenroren.login;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.data.model.SocialAccount;

public final class SaveAccountTask implements Runnable {
  public final ConnectSocialMediaActivity activity;
  public final SocialAccount account;

  public SaveAccountTask(ConnectSocialMediaActivity connectSocialMediaActivity, SocialAccount socialAccount) {
    this.activity = connectSocialMediaActivity;
    this.account = socialAccount;
  }

  @Override
  public final void run() {
    // Records an "instagram_login" event with no parameters before the single account is passed on
    // through onAccountsConnected.
    d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("instagram_login", null);
    this.activity.onAccountsConnected(o0.c.d0.a_2.Q(this.account));
  }
}
