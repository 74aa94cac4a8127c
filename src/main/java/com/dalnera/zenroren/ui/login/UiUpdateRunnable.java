/*
 * Final UI step after the media are saved: it closes the loading dialog and hands the activity and
 * new account to SaveAccountTask on the main thread.
 */
package com.dalnera.zenroren.ui.login;

import app.data.model.SocialAccount;
import app.zenroren.pages.ThreadUtils;
import app.zenroren.login.SaveAccountTask;

public final class UiUpdateRunnable implements Runnable {

  public final MediaSaveRunnable saveRunnable;

  public UiUpdateRunnable(MediaSaveRunnable saveRunnable) {
      this.saveRunnable = saveRunnable;
  }

  @Override
  public final void run() {
    saveRunnable.fetchCallback.activity.dismissLoadingDialog();
    MediaSaveRunnable mediaSaveRunnable = saveRunnable;
    ConnectSocialMediaActivity connectSocialMediaActivity = mediaSaveRunnable.fetchCallback.activity;
    SocialAccount account = mediaSaveRunnable.socialAccount;
    ThreadUtils.runOnMainThread(new SaveAccountTask(connectSocialMediaActivity, account));
  }
}
