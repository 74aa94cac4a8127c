package app.zenroren.fcm;

import app.data.dao.AndroidUtils;

import app.zenroren.pages.AppLog;

import r0.r.c.j;

import v0.k0_2;

import y0.a0;
import y0.d_2;
import y0.f;

/**
 * Only a successful response stores fcm_token_sent as true. Any other response, or a failure,
 * leaves the flag as it was.
 */
public final class FcmTokenCallback implements f<k0_2> {
    @Override
    public void a(d_2<k0_2> call, a0<k0_2> response) {
        j.e(call, "call");
        j.e(response, "response");
        if (response.a()) {
            AppLog.logMessage("AppFCMService", "FCM token sent to server");
            AndroidUtils.putBoolean("fcm_token_sent", true);
            return;
        }
        AppLog.logError("AppFCMService", "Error sending FCM token sent to server");
    }

    @Override
    public void b(d_2<k0_2> call, Throwable t) {
        j.e(call, "call");
        j.e(t, "t");
        // A failed call changes no stored state, so nothing marks the token as sent.
        AppLog.logError("AppFCMService", "Error sending FCM token sent to server");
    }
}
