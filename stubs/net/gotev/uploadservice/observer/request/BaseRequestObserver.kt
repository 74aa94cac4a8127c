// Stand-in for net.gotev:uploadservice 4.x (not served): hands the upload events it accepts to its delegate.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

open class BaseRequestObserver(
    private val context: Context,
    internal val delegate: RequestObserverDelegate,
    internal var shouldAcceptEventsFrom: (UploadInfo) -> Boolean
) {
    fun register() {
        // The library's events are broadcasts within one application: observers left by an earlier application stop hearing them
        UploadService.observers.removeAll { it.context.applicationContext !== context.applicationContext }
        if (this !in UploadService.observers) UploadService.observers.add(this)
    }

    fun unregister() {
        UploadService.observers.remove(this)
    }

    internal fun dispatch(kind: String, info: UploadInfo, response: ServerResponse?, error: Throwable?) {
        if (!shouldAcceptEventsFrom(info)) return
        when (kind) {
            "progress" -> delegate.onProgress(context, info)
            "success" -> delegate.onSuccess(context, info, response!!)
            "error" -> delegate.onError(context, info, error!!)
            else -> delegate.onCompleted(context, info)
        }
    }
}
