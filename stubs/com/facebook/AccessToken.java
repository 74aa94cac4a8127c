// Stand-in for the Facebook SDK (facebook-core; Facebook Login needs Facebook's servers): the signed-in user's token, "stub-facebook:" + the account name, kept across starts.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class AccessToken {
    static final String TOKEN_PREFIX = "stub-facebook:";

    private static AccessToken current;
    private static SharedPreferences store;

    private final String token;
    private final String userId;
    private final Date expires;

    AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized boolean isCurrentAccessTokenActive() {
        return current != null && new Date().before(current.expires);
    }

    /** Signs the token in (null: signs out) and keeps it for the next start. */
    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
        if (store == null) return;
        if (token == null) {
            store.edit().clear().apply();
        } else {
            store.edit().putString("token", token.token).putString("userId", token.userId).putLong("expires", token.expires.getTime()).apply();
        }
    }

    /** Reads the token an earlier sign-in kept (FacebookInitProvider, when the app starts). */
    public static synchronized void load(Context context) {
        store = context.getSharedPreferences("com.facebook.AccessToken", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        current = token == null ? null : new AccessToken(token, store.getString("userId", null), new Date(store.getLong("expires", 0)));
    }
}
