package app.zenroren.pages

import android.content.Context
import app.data.dao.AndroidUtils
import com.dalnera.zenroren.R
import d.a.a.d_2
import d.a.a.v

/**
 * Confirms the page selection made in the dialog's list.
 */
internal class PageSelectListener(private val dialog: d_2, private val pages: List<PageInfo>, multiSelect: Boolean, private val context: Context, private val callback: ResultListener<List<PageInfo?>?>) : Function1<d_2, Unit> {
    override operator fun invoke(which: d_2) {
        // This cast assumes the dialog's adapter is a FacebookUtils.Adapter.
        val adapter = dialog.v() as FacebookUtils.Adapter
        val selectedPages = adapter.selectedPages
        // With nothing selected, the dialog stays open and a toast asks for a choice, so the
        // callback only ever gets a non-empty list.
        if (selectedPages.isEmpty()) {
            AndroidUtils.showToast(context, context.getString(R.string.select_page), true)
        } else {
            dialog.dismiss()
            callback.onResult(selectedPages)
        }
    }

}
