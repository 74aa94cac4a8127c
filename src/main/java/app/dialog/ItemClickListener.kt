package app.dialog

import android.view.View

/**
 * A tap on a bottom-sheet row hands its item and position to the sheet's listener.
 */
class ItemClickListener(
    private val adapter: AddPostBottomSheet.ItemAdapter,
    private val item: AddPostBottomSheet.SheetItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onItemClick(item, position)
    }
}
