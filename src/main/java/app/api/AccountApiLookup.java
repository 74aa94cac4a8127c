/*
 * Zero-argument initializer for ApiClient's account lazy. Its invoke builds the
 * BackendAccountService proxy from ApiClient's Retrofit, which already carries the credential and
 * 401/403 interceptors.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountApiLookup extends Lambda<BackendAccountService> implements Function0<BackendAccountService> {
    public static final AccountApiLookup INSTANCE = new AccountApiLookup();

    public AccountApiLookup() {
        super(0);
    }

    @Override
    public final BackendAccountService invoke() {
        return (BackendAccountService) ApiClient.INSTANCE.retrofit.create(BackendAccountService.class);
    }
}
