// Stand-in for net.gotev:uploadservice 4.x (not served): the server's answer to an upload.
package net.gotev.uploadservice.network

data class ServerResponse(val code: Int, val body: ByteArray, val headers: LinkedHashMap<String, String>) {
    val isSuccessful: Boolean
        get() = code in 200..399

    val bodyString: String
        get() = String(body)
}
