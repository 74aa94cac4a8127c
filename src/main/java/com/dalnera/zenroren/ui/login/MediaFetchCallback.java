/*
 * Receives the Instagram media response for an account that has logged in. A successful reply with
 * a body converts the stored AccountResponse into a SocialAccount and passes both to
 * MediaSaveRunnable on a background thread. Any other reply, or a network failure, shows the
 * generic error and closes the loading dialog that fetchMediaDetails opened.
 */
package com.dalnera.zenroren.ui.login;

import app.account2.AccountUtils;
import app.data.model.SocialAccount;
import app.zenroren.network.models.AccountResponse;
import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.network.instagram.MediaResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Media fetch api callback
 */
public final class MediaFetchCallback implements Callback<MediaResponse> {

  public final AccountResponse accountResponse;
  public final ConnectSocialMediaActivity activity;

  public MediaFetchCallback(AccountResponse accountResponse, ConnectSocialMediaActivity activity) {
    this.accountResponse = accountResponse;
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // Both conditions are needed, because MediaSaveRunnable asserts that the body is not null.
    if (response.isSuccessful() && response.body() != null) {
      SocialAccount userAccount = AccountUtils.INSTANCE.fromInstagramResponse(accountResponse);
      ThreadUtils.runInBackground(new MediaSaveRunnable(this, userAccount, response), true);
    } else {
      activity.showGenericError();
      activity.dismissLoadingDialog();
    }
  }

  @Override
  public void onFailure(Call<MediaResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    activity.showGenericError();
    activity.dismissLoadingDialog();
  }
}
