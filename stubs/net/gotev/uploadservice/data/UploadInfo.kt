// Stand-in for net.gotev:uploadservice 4.x (not served): the state of one upload, as the observers see it.
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val numberOfRetries: Int,
    val files: ArrayList<UploadFile>
) {
    val progressPercent: Int
        get() = if (totalBytes == 0L) 0 else (uploadedBytes * 100 / totalBytes).toInt()
}
