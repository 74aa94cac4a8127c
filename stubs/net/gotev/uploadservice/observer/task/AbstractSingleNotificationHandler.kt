// Stand-in for net.gotev:uploadservice 4.x (not served): one notification for all running uploads, its content made by the subclass.
package net.gotev.uploadservice.observer.task

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.network.ServerResponse

/**
 * The library's handler keeps the upload service in the foreground with this notification. This
 * stub only posts the notification and cancels it through NotificationManager, always under the
 * one fixed id.
 */
abstract class AbstractSingleNotificationHandler(private val service: UploadService) : UploadTaskObserver {
    enum class TaskStatus { InProgress, Succeeded, Failed, Cancelled }

    data class TaskData(val status: TaskStatus, val info: UploadInfo, val config: UploadNotificationStatusConfig)

    private val tasks = LinkedHashMap<String, TaskData>()
    private val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    abstract fun updateNotification(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
        tasks: Map<String, TaskData>
    ): NotificationCompat.Builder?

    private fun update(info: UploadInfo, status: TaskStatus, config: UploadNotificationStatusConfig) {
        tasks[info.uploadId] = TaskData(status, info, config)
        val builder = NotificationCompat.Builder(service, UploadServiceConfig.defaultNotificationChannel ?: "")
            .setSmallIcon(config.iconResourceID)
        val notification = updateNotification(notificationManager, builder, tasks)
        if (notification != null) notificationManager.notify(NOTIFICATION_ID, notification.build())
        if (tasks.values.none { it.status == TaskStatus.InProgress }) {
            // no upload left: the service leaves the foreground and its notification goes
            tasks.clear()
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

    override fun onProgress(info: UploadInfo, notificationId: Int, notificationConfig: UploadNotificationConfig) =
        update(info, TaskStatus.InProgress, notificationConfig.progress)

    override fun onSuccess(info: UploadInfo, notificationId: Int, notificationConfig: UploadNotificationConfig, response: ServerResponse) =
        update(info, TaskStatus.Succeeded, notificationConfig.success)

    override fun onError(info: UploadInfo, notificationId: Int, notificationConfig: UploadNotificationConfig, exception: Throwable) =
        update(info, if (exception is net.gotev.uploadservice.exceptions.UserCancelledUploadException) TaskStatus.Cancelled else TaskStatus.Failed,
            if (exception is net.gotev.uploadservice.exceptions.UserCancelledUploadException) notificationConfig.cancelled else notificationConfig.error)

    override fun onCompleted(info: UploadInfo, notificationId: Int, notificationConfig: UploadNotificationConfig) {
    }

    private companion object {
        const val NOTIFICATION_ID = 1234
    }
}
