/*
 * Copies picked media into app files for a post or a story and passes the resulting files to a
 * ResultListener. copyFiles keeps only media entries and checks each video's length against a
 * limit for the feed type and account type. It downloads each item, compresses large or wide
 * videos with VideoCompressor while waiting on a latch, and passes other files through
 * compressFileDefault. A length error shows an alert on the main thread, ends the loop and reports
 * onError instead of the collected list. copyImages follows only the image path.
 */
package app.zenroren.helper

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.core.AppConfig
import app.data.model.SocialAccount
import app.zenroren.model.FeedType
import app.zenroren.pages.AppLog
import app.zenroren.pages.DialogHelper
import app.zenroren.pages.DownloadListener
import app.zenroren.pages.MediaFileManager
import app.zenroren.pages.ResultListener
import app.zenroren.pages.MediaPickerKt.SelectedMedia
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.compressFileDefault
import com.dalnera.zenroren.R
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object AddPostHelper {

    /**
     * Blocks the calling coroutine's thread for up to 90 seconds per compressed video. Results
     * keep input order, and items whose download or compression fails are left out without an
     * error.
     */
    suspend fun copyFiles(
        context: Context,
        uris: List<SelectedMedia>,
        feedType: FeedType,
        accountType: SocialAccount.AccountType,
        listener: ResultListener<List<CopyResult>>
    ) {
        // Only a completely empty input is an error; if the media filter leaves nothing, onResult
        // still receives an empty list.
        if (uris.isEmpty()) {
            listener.onError(Exception("Empty uri list"))
            return
        }

        var error: Throwable? = null

        val filtered = uris.filter { it.isMedia() }

        val copyArrayList = arrayListOf<CopyResult>()

        // Setting error makes the final step call onError instead of onResult; the alert itself is
        // posted to the main thread.
        fun onVideoDurationError() {
            ThreadUtils.runOnMainThread(DurationErrorToast(context, feedType, accountType, listener, copyArrayList))
            error = Throwable("Video duration error")
        }

        for (media in filtered) {

            val isVideo = media.isVideoContent()

            if (isVideo) {
                // video duration in seconds, 0 when it can't be read
                val retriever = MediaMetadataRetriever()
                // Milliseconds are cut to whole seconds, so 60999 ms gives 60 s and passes the 60
                // s limit. A read failure or a missing key gives 0, which passes every limit.
                val durationSeconds = try {
                    retriever.setDataSource(context, media.uri)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val durationMs = if (duration != null) duration.toLong() else 0L
                    durationMs / 1000
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                } finally {
                    retriever.release()
                }
                // Limits: 140 s for a Twitter post, 60 s for a post on other account types, 15 s
                // for a story. The break ends the whole loop, so later items are not copied and
                // the earlier results go unreported.
                when (feedType) {
                    FeedType.POST -> {
                        when (accountType) {
                            SocialAccount.AccountType.TWITTER -> {
                                if (durationSeconds > 140) {
                                    onVideoDurationError()
                                    break
                                }
                            }
                            else -> {
                                if (durationSeconds > 60) {
                                    onVideoDurationError()
                                    break
                                }
                            }
                        }
                    }

                    FeedType.STORY -> {
                        if (durationSeconds > 15) {
                            onVideoDurationError()
                            break
                        }
                    }
                }
            }
            // A null download result skips this item without any error.
            MediaFileManager.INSTANCE.downloadToFile(
                media.uri,
                feedType
            )?.let { file ->
                var newFile: File? = file
                if (isVideo) {
                    val uri = Uri.fromFile(file)
                    // video width and height, null when they can't be read
                    val retriever = MediaMetadataRetriever()
                    // Dimensions are read from the downloaded file, and a missing key counts as 0.
                    // A parse or read failure gives null, and the video is then dropped.
                    val metadata = try {
                        retriever.setDataSource(context, uri)
                        val widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val width = if (widthValue != null) widthValue.toInt() else 0
                        val heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val height = if (heightValue != null) heightValue.toInt() else 0
                        intArrayOf(width, height)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } finally {
                        retriever.release()
                    }
                    if (metadata != null) {
                        // A configured value of 0 falls back to 20 MiB, that is 20,971,520 bytes.
                        val maxVideoSize = if (AppConfig.getLong("max_video_size_threshold") == 0L) {
                            20 * 1024 * 1024L
                        } else {
                            AppConfig.getLong("max_video_size_threshold")
                        }
                        // compress videos that are too large or too wide
                        val maxSize = if (file.length() > maxVideoSize || metadata[0] > 1920) {
                            file
                        } else {
                            null
                        }

                        if (maxSize != null) {
                            val compressedFile = MediaFileManager.INSTANCE.createFeedFile(feedType)
                            val countDownLatch = CountDownLatch(1)
                            val successToUploadAtomicBoolean = AtomicBoolean(false)
                            var timeMs = System.currentTimeMillis()
                            // Files of 100 MiB (104,857,600 bytes) or more use MEDIUM quality,
                            // smaller ones HIGH.
                            val quality = if (file.length() >= 100 * 1024 * 1024) {
                                VideoQuality.MEDIUM
                            } else {
                                VideoQuality.HIGH
                            }

                            VideoCompressor.start(
                                context,
                                null,
                                file.absolutePath,
                                compressedFile.absolutePath,
                                DownloadListener(
                                    successToUploadAtomicBoolean,
                                    countDownLatch
                                ),
                                quality,
                                true,
                                false,
                            )
                            // The wait returns after 90 s even if compression is still running.
                            // The result then depends only on the flag handed to DownloadListener.
                            countDownLatch.await(90, TimeUnit.SECONDS)
                            val compressionTimeSec = (System.currentTimeMillis() - timeMs) / 1000
                            AppLog.logDebug(
                                "CompressionUtils",
                                "Video compression took $compressionTimeSec sec"
                            )

                            // If the flag is not set, the video is dropped; the original is
                            // deleted in either case.
                            newFile = if (successToUploadAtomicBoolean.get()) {
                                compressedFile
                            } else {
                                null
                            }

                            //not needed anymore
                            file.delete()
                        }
                    } else {
                        newFile = null
                    }
                } else {
                    // Non-video media always go through the default compression.
                    newFile = compressFileDefault(file)
                }

                newFile?.let {
                    copyArrayList.add(CopyResult(isVideo = media.isVideoContent(), file = it))
                }
            }
        }
        // A recorded error takes precedence, so onResult is never called once any video fails the
        // length check.
        error?.let {
            listener.onError(it)
        } ?: listener.onResult(copyArrayList)
    }

    class DurationErrorToast(
        val context: Context,
        private val feedType: FeedType,
        private val accountType: SocialAccount.AccountType,
        private val listener: ResultListener<List<CopyResult>>,
        val copyArrayList: List<CopyResult>
    ) : Runnable {
        override fun run() {
            DialogHelper.showAlert(context, context.getString(R.string.video_duration_error))
        }
    }

    @JvmField
    var copyCount = 0
    /**
     * Skips the media filter and the length checks. Failed downloads are skipped, and onResult is
     * called even if every item was skipped.
     */
    suspend fun copyImages(
        uris: List<Uri>,
        feedType: FeedType,
        listener: ResultListener<List<CopyResult>>
    ) {
        if (uris.isEmpty()) {
            listener.onError(Exception("Empty uri list"))
            return
        }

        val copyList = ArrayList<CopyResult>()

        for (uri in uris) {
            val file = MediaFileManager.INSTANCE.downloadToFile(
                uri,
                feedType
            ) ?: continue

            val compressedFile = compressFileDefault(file = file)
            copyList.add(CopyResult(isVideo = false, file = compressedFile))

        }
        listener.onResult(copyList)
    }

    /**
     * Pairs a copied file with whether it came from video content; toString prints only these two
     * fields.
     */
    data class CopyResult(
        @JvmField
        val isVideo: Boolean,
        @JvmField
        val file: File
    ) {
        override fun toString() = "Result(isVideo=$isVideo, file=$file)"
    }
}
