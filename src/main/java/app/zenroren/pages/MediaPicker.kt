package app.zenroren.pages

import android.content.Intent
import android.net.Uri
import com.dalnera.zenroren.PlannerApp

data class SelectedMedia(val uri: Uri, val isVideo: Boolean? = null) {

    /**
     * Each call queries the content resolver. A null MIME type means the item is not media.
     */
    fun isMedia(): Boolean {
        val type = PlannerApp.app.contentResolver.getType(uri) ?: return false
        return type.startsWith("video") || type.startsWith("image")
    }

    /**
     * Each call queries the content resolver, and a null MIME type gives false.
     */
    fun isVideoContent(): Boolean {
        val type = PlannerApp.app.contentResolver.getType(uri) ?: return false
        return type.startsWith("video")
    }
}

/**
 * Counts as a pick result only for request codes 111 or 222, with RESULT_OK (-1) and non-null
 * data.
 */
fun isPickResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return (requestCode == 111 || requestCode == 222) && resultCode == -1 && data != null
}

/**
 * Multi-select ClipData takes precedence over a single data Uri. A null intent, or one with
 * neither, gives an empty list.
 */
fun getMediaFromIntent(data: Intent?): List<SelectedMedia> {
    val list = ArrayList<SelectedMedia>()
    if (data == null) {
        return list
    }
    val clipData = data.clipData
    if (clipData != null) {
        // Null items and null Uris are skipped, so the list can be shorter than itemCount.
        for (i in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(i)?.uri
            if (uri != null) {
                list.add(SelectedMedia(uri))
            }
        }
    } else if (data.data != null) {
        list.add(SelectedMedia(data.data!!))
    }
    // Keeps only entries that pass isMedia, which costs one content resolver query per entry.
    return list.filter { it.isMedia() }
}
