package app.api;

import app.zenroren.network.models.LoginResponse;

import y0.d_2;
import y0.i0.f;
import y0.i0.i;

/**
 * tokenType is fixed to google in the path; the Google token goes in as 'token'.
 */
public interface LoginService {
    @f("login?tokenType=google")
    d_2<LoginResponse> loginWithGoogle(@i("token") String token);
}
