// Stand-in for Google Sign-In's sign-in screen (play-services-auth, not served): returns the device's first "com.google" account, else a local stand-in account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


public class SignInHubActivity extends Activity {
    static final String STAND_IN_EMAIL = "user@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        String email = accounts.length > 0 ? accounts[0].name : STAND_IN_EMAIL;
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", new GoogleSignInAccount(email));
        setResult(RESULT_OK, data);
        finish();
    }
}
