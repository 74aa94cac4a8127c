/*
 * Lists, adds and deletes tag groups, all at the tags path, with the HTTP method selecting the
 * action.
 */
package app.api;

import app.zenroren.network.models.DeleteTagRequestBody;
import app.zenroren.network.models.TagGroupsResponse;
import app.zenroren.network.models.TagsGroup;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface TagService {
    @GET("tags")
    Call<TagGroupsResponse> getTags();

    @POST("tags")
    Call<TagsGroup> addTags(@Body TagsGroup tagsGroup);

    /**
     * Retrofit's DELETE annotation allows no body, so the generic HTTP annotation with hasBody is
     * used to send the DeleteTagRequestBody.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "tags")
    Call<ResponseBody> deleteTags(@Body DeleteTagRequestBody deleteTagRequestBody);
}
