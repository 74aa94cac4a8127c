package app.account2;

import android.content.SharedPreferences;

import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.zenroren.network.models.FbAccountResponse;

import y0.a0;

/**
 * Callback for a Facebook account refresh. a gets the finished response and b gets the Throwable
 * of a failed call. Both clear AccountUtils.deleting.
 */
public final class FbRefreshCallback implements y0.f<FbAccountResponse> {
    public final SocialAccount repo;

    @Override
    public void a(y0.d_2<FbAccountResponse> call, a0<FbAccountResponse> response) {
        final AccountUtils accountUtils = AccountUtils.INSTANCE;
        // Cleared before the success check, so an unsuccessful response or an empty body still
        // releases the flag.
        AccountUtils.deleting.set(false);
        if (!response.a()) return;

        final FbAccountResponse accountResponse = response.b;
        if (accountResponse != null) {
            AccountManager.INSTANCE.upsertAccount(
                    accountUtils.fromFacebookResponse(accountResponse)
            );

            // The key is per account: an account with id 42 uses "last_fb_refresh42". It is
            // written only after a non-null body was stored.
            final String key = "last_fb_refresh" + repo.id;
            final long t = System.currentTimeMillis();
            final SharedPreferences.Editor editor = AndroidUtils.getPrefs().edit();
            editor.putLong(key, t);
            editor.apply();
        }
    }

    @Override
    public void b(y0.d_2<FbAccountResponse> call, Throwable t) {
        AccountUtils.deleting.set(false);
    }

    public FbRefreshCallback(SocialAccount repo) {
        this.repo = repo;
    }
}
