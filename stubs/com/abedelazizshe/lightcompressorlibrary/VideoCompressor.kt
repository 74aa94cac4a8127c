// Stand-in for LightCompressor (not served on Maven Central): writes the video's tracks into the destination file with MediaExtractor/MediaMuxer (no re-encoding, so the quality settings are not applied) and reports to the listener.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}

object VideoCompressor : CoroutineScope by MainScope() {
    private var job: Job? = null

    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context? = null,
        srcUri: Uri? = null,
        srcPath: String? = null,
        destPath: String,
        listener: CompressionListener,
        quality: VideoQuality = VideoQuality.MEDIUM,
        isMinBitRateEnabled: Boolean = true,
        keepOriginalResolution: Boolean = false
    ) {
        // onCancelled is never called in this stub, and the stored job has no cancel method to
        // stop it, unlike LightCompressor, whose VideoCompressor.cancel() stops a running
        // compression and reports it through onCancelled.
        job = launch {
            listener.onStart()
            val error = withContext(Dispatchers.IO) {
                try {
                    copyTracks(context, srcUri, srcPath, destPath, listener)
                    null
                } catch (e: Exception) {
                    File(destPath).delete()
                    e.message ?: e.toString()
                }
            }
            if (error == null) listener.onSuccess() else listener.onFailure(error)
        }
    }

    private fun copyTracks(context: Context?, srcUri: Uri?, srcPath: String?, destPath: String, listener: CompressionListener) {
        val extractor = MediaExtractor()
        if (context != null && srcUri != null) extractor.setDataSource(context, srcUri, null)
        else extractor.setDataSource(srcPath ?: throw IllegalArgumentException("No source video"))
        val muxer = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            val tracks = IntArray(extractor.trackCount) { i ->
                extractor.selectTrack(i)
                muxer.addTrack(extractor.getTrackFormat(i))
            }
            var durationUs = 1L
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.containsKey(android.media.MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(android.media.MediaFormat.KEY_DURATION))
                }
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                muxer.writeSampleData(tracks[extractor.sampleTrackIndex], buffer, info)
                listener.onProgress(100f * info.presentationTimeUs / durationUs)
                extractor.advance()
            }
            muxer.stop()
        } finally {
            muxer.release()
            extractor.release()
        }
    }
}
