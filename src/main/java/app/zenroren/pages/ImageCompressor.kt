@file:JvmName("ImageCompressor")

package app.zenroren.pages

import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspend form of ImageCompressorKt.compressFile, for Kotlin callers.
 */
suspend fun compressFile(file: File, maxSize: Long): File =
    suspendCoroutineUninterceptedOrReturn { ImageCompressorKt.compressFile(file, maxSize, it) }

/**
 * The suspend form of ImageCompressorKt.compressFileDefault, for Kotlin callers.
 */
suspend fun compressFileDefault(file: File): File =
    suspendCoroutineUninterceptedOrReturn { ImageCompressorKt.compressFileDefault(file, it) }
