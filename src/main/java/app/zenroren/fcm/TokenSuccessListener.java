/*
 * Receives a newly issued FCM token, saves it under fcm_token in preferences, and then calls
 * AppFCMService.sendStoredToken; one shared stateless INSTANCE serves every call.
 */
package app.zenroren.fcm;

import com.dalnera.zenroren.service.AppFCMService;

import app.data.dao.AndroidUtils;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TokenSuccessListener implements OnSuccessListener<String> {
    public static final TokenSuccessListener INSTANCE = new TokenSuccessListener();

    @Override
    public void onSuccess(String obj) {
        AndroidUtils.putString("fcm_token", obj);
        AppFCMService.sendStoredToken();
    }
}
