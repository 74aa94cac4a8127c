// Stand-in for net.gotev:uploadservice 4.x (not served): the upload was stopped.
package net.gotev.uploadservice.exceptions

class UserCancelledUploadException : Throwable("User cancelled upload")
