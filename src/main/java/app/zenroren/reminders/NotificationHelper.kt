/*
 * Posts one notification that uses the app name as its title. The given text appears both
 * collapsed and expanded, the notification plays the default sound, and tapping it fires the
 * supplied PendingIntent and dismisses it. On Android O and later, the channel named by the
 * ChannelType is created before posting. Each call uses a random notification id, so successive
 * notifications stack rather than replace one another.
 */
package app.zenroren.reminders

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalnera.zenroren.R
import java.util.Random

object NotificationHelper {
    val random = Random()

    enum class ChannelType (val channelId: String, val channelName: String) {
        CHANNEL_DEFAULT("default_channel", "Default Channel"),
        CHANNEL_POST_NOTIFICATION("post_notification", "Post Notification")
    }

    fun showNotification(
        text: String,
        context: Context,
        channel: ChannelType,
        intent: PendingIntent
    ) {
        val builder = NotificationCompat.Builder(context, channel.channelId)
        builder.setSmallIcon(R.drawable.ic_app_icon_chevron)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(text)
        builder.setAutoCancel(true)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        builder.setDefaults(Notification.DEFAULT_SOUND)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setContentIntent(intent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The local channel shadows the parameter, but its constructor arguments still read
            // the ChannelType. Creating a channel whose id already exists does not fail, so this
            // runs on every call.
            val channel = NotificationChannel(channel.channelId, channel.channelName, importance)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        val notification = builder.build()
        val nm = NotificationManagerCompat.from(context)
        // The id is not returned or stored, so the caller cannot later update or cancel this
        // notification by id.
        nm.notify(null, random.nextInt(), notification)
    }
}
