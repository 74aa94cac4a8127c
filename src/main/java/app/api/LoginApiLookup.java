/*
 * Zero-argument initializer that ApiClient's login lazy runs once to build the LoginService proxy
 * from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginApiLookup extends Lambda<LoginService> implements Function0<LoginService> {
    public static final LoginApiLookup INSTANCE = new LoginApiLookup();

    public LoginApiLookup() {
        super(0);
    }

    @Override
    public final LoginService invoke() {
        return (LoginService) ApiClient.INSTANCE.retrofit.create(LoginService.class);
    }
}
