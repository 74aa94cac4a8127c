// Stand-in for net.gotev:uploadservice 4.x (not served): a file of an upload.
package net.gotev.uploadservice.data

data class UploadFile(val path: String)
