// Stand-in for net.gotev:uploadservice 4.x (not served): observes uploads while a lifecycle owner is alive.
package net.gotev.uploadservice.observer.request

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadRequest
import net.gotev.uploadservice.data.UploadInfo

class RequestObserver @JvmOverloads constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    delegate: RequestObserverDelegate,
    shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) : BaseRequestObserver(context, delegate, shouldAcceptEventsFrom) {
    private var subscribedUploadID: String? = null

    init {
        register()
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unregister()
        })
    }

    /** From now on, only the events of this request reach the delegate. */
    fun subscribe(request: UploadRequest<*>) {
        subscribedUploadID = request.uploadId
        val accepts = shouldAcceptEventsFrom
        shouldAcceptEventsFrom = { it.uploadId == subscribedUploadID && accepts(it) }
    }
}
