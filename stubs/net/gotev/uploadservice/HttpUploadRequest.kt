// Stand-in for net.gotev:uploadservice 4.x (not served): an upload over HTTP with a chosen method and headers.
package net.gotev.uploadservice

import android.content.Context

abstract class HttpUploadRequest<B : HttpUploadRequest<B>>(context: Context, serverUrl: String) :
    UploadRequest<B>(context, serverUrl) {
    protected var method = "POST"

    @Suppress("UNCHECKED_CAST")
    fun setMethod(method: String): B {
        this.method = method.uppercase()
        return this as B
    }
}
