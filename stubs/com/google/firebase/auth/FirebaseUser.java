// Stand-in for Firebase Auth (not served): the signed-in user, with e-mail, display name and uid derived from the e-mail.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getUid() {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    /** The stand-in account has no profile photo, as a real user without one. */
    public android.net.Uri getPhotoUrl() {
        return null;
    }
}
