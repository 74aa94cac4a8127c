package com.dalnera.zenroren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new push token is stored, and sent to the backend (DeviceService) once a user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class AppFCMServiceTest {

    @Test
    public void newTokenIsStoredAndSentWhenSignedIn() throws Exception {
        AppFCMService service = Robolectric.buildService(AppFCMService.class).create().get();

        // signed out: only stored
        AccountManager.appDatabase = null;
        service.onNewToken("token-1");
        assertEquals("token-1", AndroidUtils.getString2("fcm_token", null));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AndroidUtils.getBoolean2("fcm_token_sent", false));

        // signed in (MainActivity asks for the token at start): the stored token reaches the backend
        SignedIn.user("push@example.com", SignedIn.instagram("ig-push", "pushed"));
        AppFCMService.requestTokenIfNeeded();
        assertTrue(SignedIn.await(() -> AndroidUtils.getBoolean2("fcm_token_sent", false)));
        assertFalse("token-1".equals(AndroidUtils.getString2("fcm_token", null)));
    }
}
