// Stand-in for Firebase Cloud Messaging: a received message, its data taken from the delivering intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
