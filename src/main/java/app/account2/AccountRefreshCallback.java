/*
 * Retrofit callback for an account refresh. A successful response with a non-null body is
 * converted by AccountUtils.fromInstagramResponse and stored through AccountManager.upsertAccount.
 * Every outcome, including HTTP errors and network failures, ends by clearing the shared
 * AccountUtils.migrating flag.
 */
package app.account2;

import app.zenroren.network.models.AccountResponse;

import retrofit2.Response;

public final class AccountRefreshCallback implements retrofit2.Callback<AccountResponse> {

    @Override
    public void onResponse(retrofit2.Call<AccountResponse> call, retrofit2.Response<AccountResponse> response) {
        if (response.isSuccessful()) {
            final AccountResponse accountResponse = response.body();
            if (accountResponse != null) {
                AccountManager.INSTANCE.upsertAccount(
                        AccountUtils.INSTANCE.fromInstagramResponse(accountResponse)
                );
            }
        }
        // Runs after any upsert, and also when response.isSuccessful() is false or the body is null.
        AccountUtils.migrating.set(false);
    }

    @Override
    public void onFailure(retrofit2.Call<AccountResponse> call, Throwable t) {
        // Network or conversion failures also clear the flag, so a failed call does not leave it
        // set.
        AccountUtils.migrating.set(false);
    }
}
