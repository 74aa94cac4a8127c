/*
 * Runs off the main thread after media were fetched: it builds post drafts for the account from
 * the media data and stores them through the hashtag DAO. It then passes itself to
 * UiUpdateRunnable on the activity's UI thread, which reaches its account and activity through it.
 */
package com.dalnera.zenroren.ui.login;

import app.data.dao.HashtagDao;
import app.data.model.PostDraft;
import app.data.model.SocialAccount;
import app.zenroren.pages.PostRepository;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.network.instagram.MediaResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Media save background thread
 */
public final class MediaSaveRunnable implements Runnable {

  public final SocialAccount socialAccount;
  public final Response response;
  public final MediaFetchCallback fetchCallback;

  public MediaSaveRunnable(MediaFetchCallback fetchCallback, SocialAccount socialAccount,
      Response response) {
    this.fetchCallback = fetchCallback;
    this.socialAccount = socialAccount;
    this.response = response;
  }

  @Override
  public final void run() {
    PostRepository repository = PostRepository.INSTANCE;
    SocialAccount user = socialAccount;
    Object obj = response.body();
    // MediaFetchCallback only starts this after checking response.body(), so this check holds.
    Intrinsics.checkNotNull(obj);
    List<PostDraft> feedPosts = repository.buildInstagramPosts(user, ((MediaResponse) obj).getData());
    HashtagDao db = PlannerApp.getAppDb().hashtagDao();
    String userId = socialAccount.id;
    Intrinsics.checkNotNullExpressionValue(userId, "user.id");
    // The delete keyed by the account id runs before insertAll, so the new drafts are written
    // after the old entries are cleared.
    db.deleteByName(userId);
    db.insertAll(feedPosts);
    // The activity is reached through the fetch callback, and the remaining work touches views, so
    // it goes to the UI thread.
    fetchCallback.activity.runOnUiThread(new UiUpdateRunnable(this));
  }
}
