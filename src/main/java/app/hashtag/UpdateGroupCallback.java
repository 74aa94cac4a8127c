/*
 * Retrofit callback for editing a hashtag group. On a successful response with a body it swaps the
 * server's version into the HashtagGroupSync cache, reports true and posts a PostMetadata event;
 * otherwise the listener's onError is called.
 */
package app.hashtag;

import app.model.PostMetadata;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.ResultListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Callback;

public final class UpdateGroupCallback implements retrofit2.Callback<TagsGroup> {
    public final ResultListener callback;
    public final TagsGroup group;
    public final int position;

    public UpdateGroupCallback(TagsGroup tagsGroup, int i, ResultListener resultListener) {
        this.group = tagsGroup;
        this.position = i;
        this.callback = resultListener;
    }

    @Override
    public void onResponse(retrofit2.Call<TagsGroup> call, retrofit2.Response<TagsGroup> response) {
        if (!response.isSuccessful() || response.body() == null) {
            this.callback.onError(new Throwable());
            return;
        }
        // The cached copy at `position` (found by id) is replaced; a group missing from the
        // cache (-1) is put first.
        if (this.position >= 0) HashtagGroupSync.groups.remove(this.position);
        List<TagsGroup> list = HashtagGroupSync.groups;
        int i = Math.max(this.position, 0);
        TagsGroup tagsGroup = response.body();
        Intrinsics.checkNotNull(tagsGroup);
        list.add(i, tagsGroup);
        this.callback.onResult(Boolean.TRUE);
        // Posted after the list is updated, so subscribers read the edited group.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PostMetadata());
    }

    @Override
    public void onFailure(retrofit2.Call<TagsGroup> call, Throwable t) {
        this.callback.onError(t);
    }
}
