// Stand-in for the Unsplash photo picker (not served on Maven Central): its settings.
package com.unsplash.pickerandroid.photopicker

import android.app.Application

object UnsplashPhotoPicker {
    private var key = ""
    private var size = 20

    @JvmStatic
    fun init(application: Application, accessKey: String, secretKey: String, pageSize: Int): UnsplashPhotoPicker {
        key = accessKey
        size = pageSize
        return this
    }

    fun getAccessKey(): String = key

    fun getPageSize(): Int = size
}
