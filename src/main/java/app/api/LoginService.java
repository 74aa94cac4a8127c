/*
 * Sends a Google token in the token header and decodes the reply as a LoginResponse.
 */
package app.api;

import app.zenroren.network.models.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LoginService {
    @GET("login?tokenType=google")
    Call<LoginResponse> loginWithGoogle(@Header("token") String token);
}
