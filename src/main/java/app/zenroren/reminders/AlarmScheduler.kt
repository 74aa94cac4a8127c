/*
 * Sets and cancels wall-clock alarms that broadcast to AlarmNotificationReceiver for planned posts
 * and story groups. Each schedule call picks a random request code. It then builds a broadcast
 * PendingIntent carrying the alarm type name, the Gson-serialized item and the account id, and
 * sets it to fire at the given time. Callers must keep the returned code. Cancelling rebuilds the
 * PendingIntent from that code, and extras play no part in PendingIntent matching, so the code is
 * what identifies an alarm.
 */
package app.zenroren.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.data.model.DraftPost
import app.data.model.ScheduledPost
import com.google.gson.Gson
import com.dalnera.zenroren.receiver.AlarmNotificationReceiver
import java.util.Random

object AlarmScheduler {
    val gson = Gson()
    val random = Random()

    enum class AlarmType {
        PLAN_POST,
        PLAN_STORY
    }

    fun schedulePlanPost(context: Context, post: ScheduledPost, triggerAtMillis: Long, accountId: String): Int {
        // nextInt() can return any int, including negatives and -1, which the cancel methods treat
        // as no alarm.
        val requestCode = random.nextInt()
        val intent = createPlanPostIntent(context, post, accountId, requestCode)

        setAlarm(context, triggerAtMillis, intent)
        return requestCode
    }

    fun createPlanPostIntent(context: Context, post: ScheduledPost, accountId: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, AlarmNotificationReceiver::class.java)
        intent.putExtra("alarm_type", AlarmType.PLAN_POST.name)
        intent.putExtra("post", gson.toJson(post))
        intent.putExtra("user_id", accountId)

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the same request code and
        // replaces its extras, so a code shared by two alarms leaves one broadcast carrying the
        // later item.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun schedulePlanStory(context: Context, storyGroup: DraftPost, triggerAtMillis: Long, accountId: String): Int {
        val requestCode = random.nextInt()
        val intent = createPlanStoryIntent(context, storyGroup, accountId, requestCode)

        setAlarm(context, triggerAtMillis, intent)
        return requestCode
    }

    fun createPlanStoryIntent(context: Context, storyGroup: DraftPost, accountId: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, AlarmNotificationReceiver::class.java)
        intent.putExtra("alarm_type", AlarmType.PLAN_STORY.name)
        intent.putExtra("story_group", gson.toJson(storyGroup))
        intent.putExtra("user_id", accountId)

        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun setAlarm(context: Context, triggerAtMillis: Long, intent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. From API 23
        // setAndAllowWhileIdle lets the alarm fire during Doze, while older versions use plain
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intent
            )
        else
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intent
            )
    }

    fun cancelPlanPost(context: Context, post: ScheduledPost, accountId: String, requestCode: Int) {
        // -1 marks an item with no alarm, so nothing is cancelled.
        if (requestCode == -1) return
        val intent = createPlanPostIntent(context, post, accountId, requestCode)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Both the alarm and the PendingIntent itself are cancelled, so the broadcast neither
        // fires nor stays registered for reuse.
        intent.cancel()
        alarmManager.cancel(intent)
    }

    fun cancelPlanStory(context: Context, storyGroup: DraftPost, accountId: String, requestCode: Int) {
        if (requestCode == -1) return
        val intent = createPlanStoryIntent(context, storyGroup, accountId, requestCode)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        intent.cancel()
        alarmManager.cancel(intent)
    }
}
