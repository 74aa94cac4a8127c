// Stand-in for net.gotev:uploadservice 4.x (not served on Maven Central): upload settings.
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.observer.task.UploadTaskObserver

object UploadServiceConfig {
    internal lateinit var context: Application

    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    /** Seconds an idle upload service waits before it stops. */
    @JvmStatic
    var idleTimeoutSeconds = 10

    /** Makes the observer that shows the uploads' notification; null shows none. */
    @JvmStatic
    var notificationHandlerFactory: ((UploadService) -> UploadTaskObserver)? = null

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.context = context
        this.defaultNotificationChannel = defaultNotificationChannel
    }
}
