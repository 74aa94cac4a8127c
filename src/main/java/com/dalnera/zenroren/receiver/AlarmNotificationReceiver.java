/*
 * Turns a fired reminder alarm into a notification. The broadcast's "alarm_type" extra chooses
 * between a post reminder and a story reminder, and a null intent or any other type does nothing.
 * Each branch parses a JSON extra with Gson and puts the parsed object, the user id and a
 * deep-link screen name into an intent for MainActivity. It then logs an analytics event and shows
 * the notification with a PendingIntent that wraps that intent.
 */
package com.dalnera.zenroren.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.gson.Gson;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;

import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.zenroren.reminders.AlarmScheduler;
import app.zenroren.reminders.DeepLinkScreen;
import app.zenroren.reminders.NotificationHelper;

import java.util.Objects;

public final class AlarmNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
        } else {
            String alarmType = intent.getStringExtra("alarm_type");
            // The enum constant names are compared, and Objects.equals lets a missing alarm_type
            // (null) fall through both branches without throwing.
            if (Objects.equals(alarmType, AlarmScheduler.AlarmType.PLAN_POST.name())) {
                String text = context.getString(R.string.time_to_post_notification_text);
                NotificationHelper.ChannelType channel = NotificationHelper.ChannelType.CHANNEL_POST_NOTIFICATION;
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    // Without extras, the lookups below fall back to their defaults: "{}" for the
                    // JSON and null for user_id.
                    extras = Bundle.EMPTY;
                }

                // The "{}" default makes Gson return an empty ScheduledPost rather than null, so
                // the post is never null when it is put into the screen intent.
                String postJson = extras.getString("post", "{}");
                ScheduledPost post = new Gson().fromJson(postJson, ScheduledPost.class);
                Intent screenIntent = new Intent(context, MainActivity.class);
                screenIntent.putExtra("screen", DeepLinkScreen.SCHEDULE_POST.name());
                screenIntent.putExtra("user_id", extras.getString("user_id"));
                // The parsed object is passed on, not the JSON string, so MainActivity reads the
                // post back from the extra.
                screenIntent.putExtra("post", post);
                FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                Bundle params = new Bundle();
                ScheduledPost.MediaType postType = post.mediaType;
                String key = "post_type";
                // The analytics parameter records the post's media type by enum name, for example
                // "VIDEO".
                params.putString(key, postType.name());
                params.putString("feed_type", "post");
                analytics.logEvent("post_schedule_notif_shown", params);
                // A random request code gives each notification its own PendingIntent. With a
                // fixed code, matching intents would share one PendingIntent, and
                // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification that
                // is still showing.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.INSTANCE.getRandom().nextInt(), screenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.INSTANCE.showNotification(text, context, channel, pendingIntent);
            } else if (!Objects.equals(alarmType, AlarmScheduler.AlarmType.PLAN_STORY.name())) {
            } else {
                String text = context.getString(R.string.time_to_post_story_notification_text);
                NotificationHelper.ChannelType channel = NotificationHelper.ChannelType.CHANNEL_POST_NOTIFICATION;
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = Bundle.EMPTY;
                }

                // The story branch parses "story_group" into a DraftPost, using the same "{}"
                // default as the post branch.
                DraftPost storyGroup = new Gson().fromJson(extras.getString("story_group", "{}"), DraftPost.class);
                Intent screenIntent = new Intent(context, MainActivity.class);
                screenIntent.putExtra("screen", DeepLinkScreen.SCHEDULE_STORY.name());
                screenIntent.putExtra("user_id", extras.getString("user_id"));
                screenIntent.putExtra("story_group", storyGroup);
                FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                Bundle params = new Bundle();
                // Story events carry only feed_type, because there is no single media type to
                // report.
                String key = "feed_type";
                params.putString(key, "story");
                analytics.logEvent("post_schedule_notif_shown", params);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.INSTANCE.getRandom().nextInt(), screenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.INSTANCE.showNotification(text, context, channel, pendingIntent);
            }
        }
    }
}
