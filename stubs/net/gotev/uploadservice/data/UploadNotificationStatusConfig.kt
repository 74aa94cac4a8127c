// Stand-in for net.gotev:uploadservice 4.x (not served): the notification of one upload state.
package net.gotev.uploadservice.data

import android.app.PendingIntent
import android.graphics.Bitmap

data class UploadNotificationStatusConfig @JvmOverloads constructor(
    var title: String,
    var message: String,
    var iconResourceID: Int = android.R.drawable.ic_menu_upload,
    var iconColorResourceID: Int = 0,
    var largeIcon: Bitmap? = null,
    var clickIntent: PendingIntent? = null,
    var actions: ArrayList<*> = ArrayList<Any>(3),
    var clearOnAction: Boolean = false,
    var autoClear: Boolean = false,
    var onDismissed: PendingIntent? = null
)
