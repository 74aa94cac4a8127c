package app.account2;

import app.zenroren.network.models.AccountResponse;

import y0.a0;

/**
 * Both paths clear AccountUtils.migrating, whatever the outcome.
 */
public final class AccountRefreshCallback implements y0.f<AccountResponse> {

    @Override
    public void a(y0.d_2<AccountResponse> call, a0<AccountResponse> response) {
        if (response.a()) {
            final AccountResponse accountResponse = response.b;
            if (accountResponse != null) {
                AccountManager.INSTANCE.upsertAccount(
                        AccountUtils.INSTANCE.fromInstagramResponse(accountResponse)
                );
            }
        }
        // Runs after any upsert, and also when response.a() is false or the body is null.
        AccountUtils.migrating.set(false);
    }

    @Override
    public void b(y0.d_2<AccountResponse> call, Throwable t) {
        AccountUtils.migrating.set(false);
    }
}
