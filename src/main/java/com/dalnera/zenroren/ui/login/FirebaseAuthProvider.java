/*
 * Supplies the Firebase Auth instance of the default Firebase app as a no-argument function, and
 * its single INSTANCE is what the lazy firebaseAuth field in GoogleLoginActivity calls on first
 * use.
 */
package com.dalnera.zenroren.ui.login;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.ktx.AuthKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirebaseAuthProvider extends Lambda<FirebaseAuth> implements Function0<FirebaseAuth> {
    public static final FirebaseAuthProvider INSTANCE = new FirebaseAuthProvider();

    public FirebaseAuthProvider() {
        super(0);
    }

    @Override
    public FirebaseAuth invoke() {
        return AuthKt.getAuth(Firebase.INSTANCE);
    }
}
