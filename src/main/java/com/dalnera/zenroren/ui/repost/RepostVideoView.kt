/*
 * A repost preview view that plays a media item's video in a loop and can download that video to a
 * local file. Construction inflates the layout, binds the video view and adds it. setPostInfo must
 * be given a non-null item before getFile, because getFile reads the stored item's videoUrl.
 * getFile streams the URL over HTTP GET into a new post file from MediaFileManager and returns
 * null on any failure.
 */
package com.dalnera.zenroren.ui.repost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView
import butterknife.BindView
import butterknife.ButterKnife
import com.dalnera.zenroren.R
import app.zenroren.model.MediaItem
import app.zenroren.model.FeedType
import app.zenroren.pages.MediaFileManager
import app.zenroren.repost.LoopingVideoListener
import app.zenroren.repost.RepostItemSource
import app.zenroren.repost.RepostItemSource.StickerPosition
import app.zenroren.repost.RepostItemSource.StickerTheme
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The context is force-unwrapped, so building the view with a null context throws.
 */
class RepostVideoView(context: Context?, attrs: AttributeSet?) : RepostItemSource,
    FrameLayout(context!!, attrs) {
    @JvmField
    @BindView(R.id.vv_video)
    var videoView: VideoView? = null
    private var mediaItem: MediaItem? = null

    override fun getPostInfo(): MediaItem? = mediaItem

    fun setPostInfo(postInfo: MediaItem?) {
            mediaItem = postInfo
            // A null item clears the stored item but leaves any current playback untouched.
            if (postInfo == null) return
            setStickerOrientation(StickerPosition.LEFT_BOTTOM)
            videoView!!.setVideoPath(postInfo.videoUrl)
            videoView!!.setOnPreparedListener(LoopingVideoListener(this))
            // Starts playback only if it is not already playing, so calling this again does not
            // restart the video.
            if (!videoView!!.isPlaying) videoView!!.start()
    }

    override fun getFile(): File? {
            val urlVideo = mediaItem!!.videoUrl
            val file = MediaFileManager.INSTANCE.createFeedFile(FeedType.POST)

            var c: HttpURLConnection? = null
            var fos: FileOutputStream? = null
            var `is`: InputStream? = null
            try {
                val url = URL(urlVideo)

                c = url.openConnection() as HttpURLConnection
                c.setRequestMethod("GET")
                c.connect()

                fos = FileOutputStream(file)
                `is` = c.getInputStream()

                val buffer = ByteArray(1024)
                var len1 = 0
                // Copies in 1024-byte chunks until read returns zero or -1 at end of stream.
                while ((`is`.read(buffer).also { len1 = it }) > 0) {
                    fos.write(buffer, 0, len1)
                }
                fos.flush()
                fos.close()
                `is`.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Deletes the partly written file so a failed download leaves nothing behind.
                file?.delete()
                return null
            } finally {
                // The streams may already be closed on success; closing again here is wrapped so
                // it cannot throw out of finally.
                try { `is`?.close() } catch (ignored: Exception) {}
                try { fos?.close() } catch (ignored: Exception) {}
                c?.disconnect()
            }
            return file
        }

    fun setStickerOrientation(position: StickerPosition?) {
    }

    fun setStickerTheme(theme: StickerTheme?) {
    }

    init {
        // The layout is inflated without a parent and then added explicitly, after binding.
        val view = inflate(context, R.layout.view_repost_video, null)
        ButterKnife.bind(this, view)
        videoView!!.setAlpha(0f)
        addView(view)
    }
}
