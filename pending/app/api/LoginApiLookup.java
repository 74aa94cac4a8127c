package app.api;

import r0.r.c.k;

/**
 * Builds LoginService from ApiClient's shared retrofit and its interceptors.
 */
public final class LoginApiLookup extends k implements r0.r.b.a_2<LoginService> {
    public static final LoginApiLookup INSTANCE = new LoginApiLookup();

    public LoginApiLookup() {
        super(0);
    }

    @Override
    public final LoginService b() {
        return (LoginService) ApiClient.INSTANCE.retrofit.b(LoginService.class);
    }
}
