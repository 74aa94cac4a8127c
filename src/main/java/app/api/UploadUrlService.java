/*
 * Asks the backend for upload URLs for a given file name and content type; the Instagram account
 * type is fixed in the path.
 */
package app.api;

import app.zenroren.network.models.UploadUrlResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UploadUrlService {
    @GET("getUploadURL?accountType=instagram")
    Call<UploadUrlResponse> getUploadUrl(@Query("fileName") String fileName, @Query("contentType") String contentType);
}
