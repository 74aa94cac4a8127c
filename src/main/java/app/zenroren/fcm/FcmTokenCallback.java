/*
 * Retrofit callback for the request that uploads the FCM token. An HTTP success logs a message and
 * records fcm_token_sent as true in preferences, while an error status or a transport failure only
 * logs an error.
 */
package app.zenroren.fcm;

import app.data.dao.AndroidUtils;

import app.zenroren.pages.AppLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FcmTokenCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful covers status codes 200 to 299; any other status falls through to the error
        // log and leaves fcm_token_sent untouched.
        if (response.isSuccessful()) {
            AppLog.logMessage("AppFCMService", "FCM token sent to server");
            AndroidUtils.putBoolean("fcm_token_sent", true);
            return;
        }
        AppLog.logError("AppFCMService", "Error sending FCM token sent to server");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppLog.logError("AppFCMService", "Error sending FCM token sent to server");
    }
}
