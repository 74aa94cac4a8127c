/*
 * Handles the crop button: dismisses the dialog, then starts CropImageActivity with the stored
 * value, which must be a non-null Uri.
 */
package app.dialog

import android.app.Activity
import android.net.Uri
import android.view.View
import com.dalnera.zenroren.ui.editimage.CropImageActivity
import com.afollestad.materialdialogs.MaterialDialog

class CropImageClickListener(
    private val activity: Activity,
    private val dialog: MaterialDialog,
    private val uri: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        CropImageActivity.start(activity, 203, uri as Uri)
    }
}
