package app.dialog

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The "got it" button of the plan-screen notice: closing the card runs its onDismiss.
 */
class CautionClickListener(
    private val activity: Activity,
    private val summary: String,
    private val dialog: MaterialDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
