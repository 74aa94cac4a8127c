// Stand-in for net.gotev:uploadservice 4.x (not served): the common part of an upload request.
package net.gotev.uploadservice

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

abstract class UploadRequest<B : UploadRequest<B>>(internal val context: Context, protected val serverUrl: String) {
    var uploadId: String = UUID.randomUUID().toString()
        private set
    protected val files = ArrayList<UploadFile>()
    private var notificationConfig: (Context, String) -> UploadNotificationConfig = { _, _ ->
        UploadNotificationConfig(UploadServiceConfig.defaultNotificationChannel ?: "", false,
            net.gotev.uploadservice.data.UploadNotificationStatusConfig("", ""),
            net.gotev.uploadservice.data.UploadNotificationStatusConfig("", ""),
            net.gotev.uploadservice.data.UploadNotificationStatusConfig("", ""),
            net.gotev.uploadservice.data.UploadNotificationStatusConfig("", ""))
    }

    @Suppress("UNCHECKED_CAST")
    private fun self(): B = this as B

    fun setUploadID(uploadID: String): B {
        uploadId = uploadID
        return self()
    }

    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig): B {
        notificationConfig = config
        return self()
    }

    /** Starts the upload in the background and returns its id. */
    fun startUpload(): String {
        UploadService.start(this, notificationConfig(context, uploadId))
        return uploadId
    }

    /** Observes this upload with the delegate while the lifecycle owner lives, then starts it. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): RequestObserver {
        val observer = RequestObserver(context, lifecycleOwner, delegate)
        observer.subscribe(this)
        startUpload()
        return observer
    }

    internal fun totalBytes(): Long = files.sumOf { java.io.File(it.path).length() }

    internal fun info(startTime: Long, uploaded: Long, total: Long) =
        UploadInfo(uploadId, startTime, uploaded, total, 0, ArrayList(files))

    /** Sends the request; reports (uploaded, total) bytes as it goes; stops when cancelled is set. */
    internal abstract fun upload(cancelled: AtomicBoolean, progress: (Long, Long) -> Unit): ServerResponse
}
