package com.dalnera.zenroren.ui.login;

import com.google.firebase.auth.FirebaseAuth;

import r0.r.b.a_2;
import r0.r.c.k;

/**
 * Supplies the FirebaseAuth instance. The single INSTANCE carries no state of its own.
 */
public final class FirebaseAuthProvider extends k implements a_2<FirebaseAuth> {
    public static final FirebaseAuthProvider INSTANCE = new FirebaseAuthProvider();

    public FirebaseAuthProvider() {
        super(0);
    }

    @Override
    public FirebaseAuth b() {
        return d.j.b.e.a_2.K(d.j.e.c0.a_2.a);
    }
}
