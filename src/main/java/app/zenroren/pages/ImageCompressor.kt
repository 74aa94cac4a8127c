package app.zenroren.pages

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.AppConfig
import app.data.dao.AndroidUtils
import com.dalnera.zenroren.PlannerApp
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File

/**
 * Returns file unchanged when it already fits. The width limit is 1.5 times the screen width,
 * the height limit is that width times height/width, and the size limit is maxSize bytes. Example:
 * a 1080 px screen gives 1620, so a 3000x4000 image gets a height limit of 1620*4000/3000 =
 * 2160.
 */
suspend fun compressFile(file: File, maxSize: Long): File {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(file.absolutePath, options)
    val size = Pair(options.outWidth, options.outHeight)
    val ratio = size.second.toFloat() / size.first
    val maxWidth = (AndroidUtils.getScreenWidth() * 1.5).toInt()
    val maxHeight = (ratio * maxWidth).toInt()
    if (size.first <= maxWidth && size.second <= maxHeight && file.length() <= maxSize) {
        return file
    }
    // Scales down oversized images and writes a JPEG within the size limit back to the same file.
    return Compressor.compress(PlannerApp.app, file) {
        // The step carrying the width and height limits is added only when a dimension is over
        // its limit.
        if (size.first > maxWidth || size.second > maxHeight) {
            resolution(maxWidth, maxHeight)
        }
        quality(100)
        format(Bitmap.CompressFormat.JPEG)
        size(maxSize, 10, 10)
        destination(file)
    }
}

suspend fun compressFileDefault(file: File): File {
    // A threshold of 0 falls back to 3145728 bytes, which is 3 * 1024 * 1024.
    return compressFile(file, if (AppConfig.getLong("max_image_size_threshold") == 0L) 3145728L else AppConfig.getLong("max_image_size_threshold"))
}
