// Stand-in for Facebook Login's sign-in screen (facebook-common; Facebook's servers can't be reached): signs in the device's first Facebook account, else a local stand-in account.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class FacebookActivity extends Activity {
    static final String STAND_IN_NAME = "user@example.com";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.facebook.auth.login");
        String name = accounts.length > 0 ? accounts[0].name : STAND_IN_NAME;
        // Every permission asked for is granted; the user id is derived from the account too
        AccessToken.setCurrentAccessToken(new AccessToken(AccessToken.TOKEN_PREFIX + name,
                Integer.toUnsignedString(name.hashCode()), new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS)));
        setResult(RESULT_OK);
        finish();
    }
}
