// Stand-in for net.gotev:uploadservice 4.x (not served): what an upload task is started with.
package net.gotev.uploadservice.data

data class UploadTaskParameters(val taskClass: String, val id: String)
