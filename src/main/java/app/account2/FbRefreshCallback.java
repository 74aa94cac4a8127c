/*
 * Retrofit callback that refreshes a Facebook-linked SocialAccount. Every response and every
 * failure first clears AccountUtils.deleting. A successful response with a body is converted by
 * fromFacebookResponse and upserted into AccountManager, and then the current time in milliseconds
 * is stored in preferences under a key specific to this account.
 */
package app.account2;

import android.content.SharedPreferences;

import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.zenroren.network.models.FbAccountResponse;

import retrofit2.Response;

public final class FbRefreshCallback implements retrofit2.Callback<FbAccountResponse> {
    public final SocialAccount repo;

    @Override
    public void onResponse(retrofit2.Call<FbAccountResponse> call, retrofit2.Response<FbAccountResponse> response) {
        final AccountUtils accountUtils = AccountUtils.INSTANCE;
        // The flag is cleared before the success check, so HTTP errors and null bodies reset it
        // too.
        AccountUtils.deleting.set(false);
        if (!response.isSuccessful()) return;

        final FbAccountResponse accountResponse = response.body();
        if (accountResponse != null) {
            AccountManager.INSTANCE.upsertAccount(
                    accountUtils.fromFacebookResponse(accountResponse)
            );

            // The key is "last_fb_refresh" followed by the account id, for example id 42 gives
            // "last_fb_refresh42". apply() writes the value to disk asynchronously.
            final String key = "last_fb_refresh" + repo.id;
            final long t = System.currentTimeMillis();
            final SharedPreferences.Editor editor = AndroidUtils.getPrefs().edit();
            editor.putLong(key, t);
            editor.apply();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FbAccountResponse> call, Throwable t) {
        AccountUtils.deleting.set(false);
    }

    public FbRefreshCallback(SocialAccount repo) {
        this.repo = repo;
    }
}
