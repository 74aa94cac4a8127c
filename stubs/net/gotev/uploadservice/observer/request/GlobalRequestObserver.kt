// Stand-in for net.gotev:uploadservice 4.x (not served): observes every upload for the app's whole life.
package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo

class GlobalRequestObserver @JvmOverloads constructor(
    application: Application,
    delegate: RequestObserverDelegate,
    shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) : BaseRequestObserver(application, delegate, shouldAcceptEventsFrom) {
    init {
        register()
    }
}
