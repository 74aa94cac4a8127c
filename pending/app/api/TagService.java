package app.api;

import app.zenroren.network.models.DeleteTagRequestBody;
import app.zenroren.network.models.TagGroupsResponse;
import app.zenroren.network.models.TagsGroup;

import v0.k0_2;

import y0.d_2;
import y0.i0.a_2;
import y0.i0.f;
import y0.i0.h;
import y0.i0.o;

public interface TagService {
    @f("tags")
    d_2<TagGroupsResponse> getTags();

    @o("tags")
    d_2<TagsGroup> addTags(@a_2 TagsGroup tagsGroup);

    /**
     * Declared as DELETE with hasBody = true, so the DeleteTagRequestBody travels with it.
     */
    @h(hasBody = true, method = "DELETE", path = "tags")
    d_2<k0_2> deleteTags(@a_2 DeleteTagRequestBody deleteTagRequestBody);
}
