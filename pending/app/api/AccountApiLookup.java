package app.api;

import r0.r.c.k;

/**
 * Builds BackendAccountService from ApiClient's shared retrofit, so its calls pass ApiClient's
 * interceptors.
 */
public final class AccountApiLookup extends k implements r0.r.b.a_2<BackendAccountService> {
    public static final AccountApiLookup INSTANCE = new AccountApiLookup();

    public AccountApiLookup() {
        super(0);
    }

    @Override
    public final BackendAccountService b() {
        return (BackendAccountService) ApiClient.INSTANCE.retrofit.b(BackendAccountService.class);
    }
}
