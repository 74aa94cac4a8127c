/*
 * Runnable that deletes one hashtag group on the server by id with a blocking Retrofit call, so it
 * must run off the main thread.
 */
package app.hashtag;

import app.api.ApiClient;
import app.api.TagService;
import app.zenroren.network.models.DeleteTagRequestBody;
import app.zenroren.network.models.TagsGroup;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteGroupTask implements Runnable {
    public final TagsGroup group;

    public DeleteGroupTask(TagsGroup tagsGroup) {
        this.group = tagsGroup;
    }

    @Override
    public final void run() {
        try {
            TagService tagService = ApiClient.INSTANCE.getTagApi();
            String tagId = this.group.getId();
            // A null id throws here and is caught below like any network error, so it is only
            // printed.
            Intrinsics.checkNotNull(tagId);
            // The response is not inspected, and the local groups cache is not changed by this
            // task.
            tagService.deleteTags(new DeleteTagRequestBody(tagId)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
