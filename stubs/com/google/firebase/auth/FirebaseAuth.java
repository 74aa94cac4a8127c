// Stand-in for Firebase Auth (not served): accepts the Google Sign-In stand-in's "stub-google:" + email token and keeps the user in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final String GOOGLE_TOKEN_PREFIX = "stub-google:";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        // Only a nonempty "stub-google:" token passes, its rest becoming the email; the real
        // service verifies tokens online.
        if (token == null || !token.startsWith(GOOGLE_TOKEN_PREFIX) || token.length() == GOOGLE_TOKEN_PREFIX.length()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        final FirebaseUser user = new FirebaseUser(token.substring(GOOGLE_TOKEN_PREFIX.length()));
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
