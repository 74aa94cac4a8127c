package app.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import app.data.dao.AndroidUtils
import app.zenroren.network.models.TagsGroup
import app.zenroren.pages.ResultListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnera.zenroren.R

/**
 * Adds a hashtag group, or edits `group` when one is given. The done button saves through
 * AddPostClickListener and keeps the dialog open until the backend answers.
 */
class ScheduleDialog @JvmOverloads constructor(
    val context: Context,
    val listener: ScheduleListener,
    val group: TagsGroup? = null
) {

    interface ScheduleListener {
        fun onGroupsUpdated()
    }

    fun show() {
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.dialog_add_hashtag_group, scrollable = true)
        val rootView = dialog.getCustomView()
        val hashtagsEditText = rootView.findViewById<EditText>(R.id.hashtagsEditText)
        rootView.findViewById<EditText>(R.id.nameEditText).setText(group?.name)
        hashtagsEditText.setText(group?.tags ?: "#")
        hashtagsEditText.addTextChangedListener(HashtagTextWatcher(rootView))
        dialog.noAutoDismiss()
        dialog.positiveButton(R.string.done) { AddPostClickListener(this, rootView, it).onClick(null) }
        dialog.negativeButton(R.string.cancel) { it.dismiss() }
        dialog.show()
    }
}

/**
 * Ends a save started by AddPostClickListener: hides the progress bar, then closes the dialog and
 * refreshes the owner's list, or shows the generic error and leaves the dialog open.
 */
open class AddGroupDialogCallback(
    val owner: ScheduleDialog,
    val progressBar: ProgressBar,
    val dialog: MaterialDialog
) : ResultListener<Boolean> {
    override fun onResult(result: Boolean) {
        progressBar.visibility = View.GONE
        dialog.dismiss()
        owner.listener.onGroupsUpdated()
    }

    override fun onError(error: Throwable?) {
        progressBar.visibility = View.GONE
        AndroidUtils.showToast(owner.context, owner.context.getString(R.string.generic_error_message), true)
    }
}

class UpdateGroupDialogCallback(owner: ScheduleDialog, progressBar: ProgressBar, dialog: MaterialDialog) :
    AddGroupDialogCallback(owner, progressBar, dialog)
