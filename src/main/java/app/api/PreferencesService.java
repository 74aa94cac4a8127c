/*
 * Reads and sends the user's preferences at the one userPreferences path, with the HTTP method
 * selecting the action. The update reply body is not parsed.
 */
package app.api;

import app.preferences.model.UserPreferences;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PreferencesService {
    @GET("userPreferences")
    Call<UserPreferences> getPreferences();

    @POST("userPreferences")
    Call<ResponseBody> updatePreferences(@Body UserPreferences userPreferences);
}
