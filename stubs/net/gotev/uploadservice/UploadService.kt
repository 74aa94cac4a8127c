// Stand-in for net.gotev:uploadservice 4.x (not served): runs the uploads on worker threads of the app's process and tells the observers.
package net.gotev.uploadservice

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.BaseRequestObserver
import net.gotev.uploadservice.observer.task.UploadTaskObserver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlike the library, where UploadService is an Android Service that runs in the foreground, this
 * class is only a context wrapper. Uploads run on a fixed pool of three threads, and events reach
 * the observers directly on the main thread rather than through a service.
 */
class UploadService private constructor(base: Context) : ContextWrapper(base) {

    companion object {
        /** The request observers registered now; events reach them on the main thread. */
        internal val observers = CopyOnWriteArrayList<BaseRequestObserver>()

        private val running = ConcurrentHashMap<String, AtomicBoolean>()
        private val executor = Executors.newFixedThreadPool(3)
        private val mainHandler = Handler(Looper.getMainLooper())
        private val notificationObserver: UploadTaskObserver? by lazy {
            UploadServiceConfig.notificationHandlerFactory?.invoke(UploadService(UploadServiceConfig.context))
        }

        /** Ids of the uploads that are running now. */
        @JvmStatic
        val taskList: List<String>
            get() = running.keys.toList()

        @JvmStatic
        fun stopUpload(uploadId: String) {
            running[uploadId]?.set(true)
        }

        internal fun start(request: UploadRequest<*>, notificationConfig: UploadNotificationConfig) {
            val cancelled = AtomicBoolean(false)
            if (running.putIfAbsent(request.uploadId, cancelled) != null) return
            val notificationId = request.uploadId.hashCode()
            executor.execute {
                val startTime = System.currentTimeMillis()
                val onEvent = { info: UploadInfo, kind: String, response: ServerResponse?, error: Throwable? ->
                    mainHandler.post {
                        notificationObserver?.let {
                            when (kind) {
                                "progress" -> it.onProgress(info, notificationId, notificationConfig)
                                "success" -> it.onSuccess(info, notificationId, notificationConfig, response!!)
                                "error" -> it.onError(info, notificationId, notificationConfig, error!!)
                                else -> it.onCompleted(info, notificationId, notificationConfig)
                            }
                        }
                        for (observer in observers) observer.dispatch(kind, info, response, error)
                    }
                }
                // A failed upload is not retried here, so UploadInfo always reports zero retries.
                // The library retries failures according to UploadServiceConfig.retryPolicy.
                try {
                    var lastProgress = 0L
                    val response = request.upload(cancelled) { uploaded, total ->
                        val now = System.currentTimeMillis()
                        if (now - lastProgress >= 100 || uploaded == total) {
                            lastProgress = now
                            onEvent(request.info(startTime, uploaded, total), "progress", null, null)
                        }
                    }
                    val info = request.info(startTime, request.totalBytes(), request.totalBytes())
                    if (response.isSuccessful) {
                        onEvent(info, "success", response, null)
                    } else {
                        onEvent(info, "error", null, net.gotev.uploadservice.exceptions.UploadError(response))
                    }
                    onEvent(info, "completed", null, null)
                } catch (e: Throwable) {
                    val info = request.info(startTime, 0, request.totalBytes())
                    onEvent(info, "error", null, e)
                    onEvent(info, "completed", null, null)
                } finally {
                    running.remove(request.uploadId)
                }
            }
        }
    }
}
