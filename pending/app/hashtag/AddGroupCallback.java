package app.hashtag;

import app.model.PostMetadata;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.ResultListener;

import kotlin.jvm.internal.Intrinsics;

import y0.a0;
import y0.f;

/**
 * Adds a newly created group to the shared cache. `callback` must be non-null because it is called
 * without a check.
 */
public final class AddGroupCallback implements f<TagsGroup> {
    public final ResultListener callback;

    public AddGroupCallback(ResultListener resultListener) {
        this.callback = resultListener;
    }

    @Override // y0.f
    public void a(y0.d_2<TagsGroup> call, a0<TagsGroup> response) {
        // The group is appended only when response.a() is true and the body is non-null. Otherwise
        // onError gets an empty Throwable.
        if (response.a()) {
            TagsGroup tagsGroup = response.b;
            if (tagsGroup != null) {
                Intrinsics.checkNotNull(tagsGroup);
                HashtagGroupSync.groups.add(tagsGroup);
                this.callback.onResult(Boolean.TRUE);
                // The PostMetadata event is posted only after the listener has seen the success.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PostMetadata());
                return;
            }
        }
        this.callback.onError(new Throwable());
    }

    @Override // y0.f
    public void b(y0.d_2<TagsGroup> call, Throwable t) {
        this.callback.onError(t);
    }
}
