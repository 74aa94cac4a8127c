package com.dalnera.zenroren.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dalnera.zenroren.service.AlarmSetOnBootService;

import java.util.Objects;

/**
 * BroadcastReceiver that handles the device boot completed event and enqueues
 * AlarmSetOnBootService when the action is "android.intent.action.BOOT_COMPLETED".
 */
public final class BootCompletedReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      String action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      // Objects.equals lets a null intent or action skip the work without an exception.
      if (Objects.equals(action, "android.intent.action.BOOT_COMPLETED")) {
         // The account set is empty in a process started by the boot broadcast, so the service
         // checks the stored accounts itself.
         if (context != null) {
            ComponentName component = new ComponentName(context, AlarmSetOnBootService.class);
            // 1111 is the JobIntentService job ID for AlarmSetOnBootService, and every enqueue for
            // that service must reuse it. The boot intent itself is passed on as the work item.
            JobIntentService.enqueueWork(context, component, 1111, intent);
         }
      }
   }
}
