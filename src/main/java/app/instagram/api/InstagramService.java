/*
 * Declares two Retrofit GET calls, one for the caller's own media and one for the children of a
 * media id; each sends the token as access_token and returns a Call of MediaResponse.
 */
package app.instagram.api;

import com.dalnera.zenroren.network.instagram.MediaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InstagramService {
    @GET("me/media?fields=caption,id,media_type,media_url,permalink,thumbnail_url,timestamp,username")
    Call<MediaResponse> getUserMedia(@Query("access_token") String accessToken);

    @GET("{media_id}/children?fields=id,media_type,media_url,timestamp,username")
    Call<MediaResponse> getMediaChildren(@Path("media_id") String mediaId, @Query("access_token") String accessToken);
}
