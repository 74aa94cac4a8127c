package app.dialog

import android.content.DialogInterface

/**
 * Hands an AppDialogs card's dismissal on to the caller's onDismiss.
 */
class StoriesAdapter(private val onDismiss: (() -> Unit)?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss?.invoke()
    }
}
