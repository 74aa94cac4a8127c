/*
 * Retrofit callback for creating a hashtag group. On success it appends the returned group to the
 * HashtagGroupSync cache, reports true to the listener and posts a PostMetadata event; a network
 * failure passes its own Throwable to onError.
 */
package app.hashtag;

import app.model.PostMetadata;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.ResultListener;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Callback;

public final class AddGroupCallback implements retrofit2.Callback<TagsGroup> {
    public final ResultListener callback;

    public AddGroupCallback(ResultListener resultListener) {
        this.callback = resultListener;
    }

    @Override
    public void onResponse(retrofit2.Call<TagsGroup> call, retrofit2.Response<TagsGroup> response) {
        // The group is appended only when response.isSuccessful() is true and the body is non-null. Otherwise
        // onError gets an empty Throwable.
        if (response.isSuccessful()) {
            TagsGroup tagsGroup = response.body();
            if (tagsGroup != null) {
                Intrinsics.checkNotNull(tagsGroup);
                HashtagGroupSync.groups.add(tagsGroup);
                this.callback.onResult(Boolean.TRUE);
                // The event is posted after the cache update, so subscribers that reread
                // HashtagGroupSync.groups already see the new group.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PostMetadata());
                return;
            }
        }
        this.callback.onError(new Throwable());
    }

    @Override
    public void onFailure(retrofit2.Call<TagsGroup> call, Throwable t) {
        this.callback.onError(t);
    }
}
