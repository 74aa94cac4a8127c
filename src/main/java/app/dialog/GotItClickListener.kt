package app.dialog

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The single button of an AppDialogs card: it closes the card.
 */
class GotItClickListener(
    private val activity: Activity,
    private val dialog: MaterialDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
