package app.hashtag;

import app.model.PostMetadata;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.ResultListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import y0.a0;
import y0.f;

/**
 * Swaps the edited group in the cache for the server's copy, keeping its list position.
 */
public final class UpdateGroupCallback implements f<TagsGroup> {
    public final ResultListener callback;
    public final TagsGroup group;
    public final int position;

    public UpdateGroupCallback(TagsGroup tagsGroup, int i, ResultListener resultListener) {
        this.group = tagsGroup;
        this.position = i;
        this.callback = resultListener;
    }

    @Override // y0.f
    public void a(y0.d_2<TagsGroup> call, a0<TagsGroup> response) {
        if (!response.a() || response.b == null) {
            this.callback.onError(new Throwable());
            return;
        }
        // `position` must be within 0..size after this removal, or list.add throws
        // IndexOutOfBoundsException. For example, with 3 groups one is removed, leaving 2, and
        // position 2 appends at the end.
        HashtagGroupSync.groups.remove(this.group);
        List<TagsGroup> list = HashtagGroupSync.groups;
        int i = this.position;
        TagsGroup tagsGroup = response.b;
        Intrinsics.checkNotNull(tagsGroup);
        list.add(i, tagsGroup);
        // The listener is called only after the cache holds the new copy. The event is posted
        // after that.
        this.callback.onResult(Boolean.TRUE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PostMetadata());
    }

    @Override // y0.f
    public void b(y0.d_2<TagsGroup> call, Throwable t) {
        this.callback.onError(t);
    }
}
