// Stand-in for net.gotev:uploadservice 4.x (not served): placeholders in notification texts.
package net.gotev.uploadservice.placeholders

object Placeholder {
    const val Progress = "[[PROGRESS]]"
}
