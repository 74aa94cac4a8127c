/*
 * Keeps the device's Firebase messaging token in local storage and sends it to the server.
 * onNewToken stores the token, marks it as unsent and sends it at once if a user is logged in.
 * sendStoredToken sends whatever token is stored, asynchronously, with FcmTokenCallback handling
 * the reply. requestTokenIfNeeded asks Firebase for the current token only while the unsent flag
 * is still false and a user is logged in. The result is handed to TokenSuccessListener on the main
 * thread.
 */
package com.dalnera.zenroren.service;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.api.ApiClient;
import app.api.DeviceService;
import app.data.dao.AndroidUtils;
import app.account2.AccountManager;
import app.zenroren.fcm.FcmTokenCallback;
import app.zenroren.fcm.TokenSuccessListener;
import app.zenroren.pages.AppLog;

public final class AppFCMService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      // Incoming messages are only logged, and their payload is not read.
      AppLog.logDebug("AppFCMService", "onMessageReceived");
   }

   @Override
   public void onNewToken(String token) {
      AppLog.logDebug("AppFCMService", "onNewToken");
      AndroidUtils.putString("fcm_token", token);
      // Resetting the flag makes requestTokenIfNeeded fetch again, even if an earlier token had
      // been sent.
      AndroidUtils.putBoolean("fcm_token_sent", false);
      // When no one is logged in, the token stays stored for a later call to sendStoredToken.
      if (AccountManager.INSTANCE.isLoggedIn()) {
         sendStoredToken();
      }

   }

   public static void sendStoredToken() {
      String storedToken = AndroidUtils.getString2("fcm_token", null);
      // If no token has been stored yet, nothing is sent.
      if (storedToken != null) {
         ((DeviceService)ApiClient.deviceApi$delegate.getValue()).updateDeviceId(storedToken).enqueue(new FcmTokenCallback());
      }

   }

   // Fetches the current token unless it has already been sent for the logged-in user.
   public static void requestTokenIfNeeded() {
      if (!AndroidUtils.getBoolean2("fcm_token_sent", false) && AccountManager.INSTANCE.isLoggedIn()) {
         FirebaseMessaging messaging = FirebaseMessaging.getInstance();
         Task<String> tokenTask = messaging.getToken();
         TokenSuccessListener listener = TokenSuccessListener.INSTANCE;
         tokenTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
      } else {
      }
   }
}
