/*
 * Declares the Graph API calls that Retrofit turns into requests through GraphApiHolder. Each call
 * passes the user access token as a query parameter and fixes the requested fields in the path.
 */
package app.account;

import app.zenroren.network.models.ConnectedIgAccountResponse;
import app.zenroren.network.models.IgMediaResponse;
import app.zenroren.network.models.UserPagesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InstagramGraphService {
    /**
     * Returns at most 30 media items per call and takes no paging cursor. The children field lists
     * the items inside album posts.
     */
    @GET("v11.0/{ig-user-id}/media?fields=id,media_url,comments_count,caption,ig_id,like_count,media_type,permalink,thumbnail_url,timestamp,username,children{media_url,id,media_type,ig_id}&limit=30")
    Call<IgMediaResponse> getMedia(@Path("ig-user-id") String igUserId, @Query("access_token") String accessToken);

    @GET("v11.0/{page-id}?fields=instagram_business_account")
    Call<ConnectedIgAccountResponse> getBusinessAccount(@Path("page-id") String pageId, @Query("access_token") String accessToken);

    /**
     * Uses API version v3.2, while the other calls use v11.0.
     */
    @GET("v3.2/{ig-user-id}?fields=biography,id,ig_id,followers_count,follows_count,media_count,name,profile_picture_url,username,website")
    Call<IgBusinessUser> getIgUser(@Path("ig-user-id") String igUserId, @Query("access_token") String accessToken);

    @GET("v11.0/me/accounts")
    Call<UserPagesResponse> getUserAccounts(@Query("access_token") String accessToken);
}
