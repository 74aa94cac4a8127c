/*
 * Handles the dialog's confirm action: it reads the selected pages from the list adapter, keeps
 * the dialog open with a toast when nothing is selected, and otherwise dismisses it before passing
 * the selection on.
 */
package app.zenroren.pages

import android.content.Context
import app.data.dao.AndroidUtils
import com.dalnera.zenroren.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getListAdapter

/**
 * Confirms the page selection made in the dialog's list.
 */
internal class PageSelectListener(private val dialog: MaterialDialog, private val pages: List<PageInfo>, multiSelect: Boolean, private val context: Context, private val callback: ResultListener<List<PageInfo?>?>) : Function1<MaterialDialog, Unit> {
    override operator fun invoke(which: MaterialDialog) {
        // This cast assumes the dialog's adapter is a PageAdapter.
        val adapter = dialog.getListAdapter() as PageAdapter
        val selectedPages = adapter.selectedPages
        if (selectedPages.isEmpty()) {
            AndroidUtils.showToast(context, context.getString(R.string.select_page), true)
        } else {
            // The dialog closes before the callback runs, and an empty selection never reaches the
            // callback.
            dialog.dismiss()
            callback.onResult(selectedPages)
        }
    }

}
