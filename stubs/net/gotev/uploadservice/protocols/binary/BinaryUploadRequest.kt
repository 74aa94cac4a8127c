// Stand-in for net.gotev:uploadservice 4.x (not served): sends one file as the raw request body, in chunks, with progress.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import net.gotev.uploadservice.HttpUploadRequest
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class BinaryUploadRequest(context: Context, serverUrl: String) :
    HttpUploadRequest<BinaryUploadRequest>(context, serverUrl) {

    fun setFileToUpload(path: String): BinaryUploadRequest {
        files.clear()
        files.add(UploadFile(path))
        return this
    }

    override fun upload(cancelled: AtomicBoolean, progress: (Long, Long) -> Unit): ServerResponse {
        val file = File(files.single().path)
        val total = file.length()
        val connection = URL(serverUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(total)
            // Only this fixed Content-Type header is sent. The stub has no addHeader, so it cannot
            // send custom headers the way the library's requests can.
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.outputStream.use { out ->
                file.inputStream().use { input ->
                    val buffer = ByteArray(64 * 1024)
                    var sent = 0L
                    while (true) {
                        if (cancelled.get()) throw UserCancelledUploadException()
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        sent += n
                        progress(sent, total)
                    }
                }
            }
            val code = connection.responseCode
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val body = stream?.use { it.readBytes() } ?: ByteArray(0)
            val headers = LinkedHashMap<String, String>()
            connection.headerFields.forEach { (k, v) -> if (k != null) headers[k] = v.joinToString(",") }
            return ServerResponse(code, body, headers)
        } finally {
            connection.disconnect()
        }
    }
}
