/*
 * Shows a bottom sheet of SheetItem choices, with an optional title, in a MaterialDialog whose
 * custom layout holds a RecyclerView. show() builds the dialog, stores it in dialog, and passes
 * the items and the current listener to an ItemAdapter. The adapter inflates one row per item and
 * attaches an ItemClickListener carrying that item and its position. Set listener before calling
 * show(), because the adapter keeps the value it was given.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnera.zenroren.R
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

class AddPostBottomSheet(
    val items: List<SheetItem>,
    val title: String?
) {
    /**
     * This is read only when show() builds the adapter, so assigning it after show() does not
     * reach the rows of a sheet that is already open.
     */
    var listener: OnItemClickListener? = null
    /**
     * This stays null until show() runs, and each call to show() replaces it with a new dialog.
     */
    var dialog: MaterialDialog? = null

    interface OnItemClickListener {
        fun onItemClick(item: SheetItem, position: Int)
    }

    fun show(context: Context) {
        val newDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        newDialog.customView(R.layout.add_post_bottom_sheet)
        dialog = newDialog

        newDialog.title(text = title)
        // The custom view was set just above, so the layout containing sheetRecyclerView is
        // already attached and the !! on dialog cannot fail here.
        val contentView = dialog!!.getCustomView().findViewById<RecyclerView>(R.id.sheetRecyclerView)
        // Set up RecyclerView
        contentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        contentView.adapter = ItemAdapter(context, items, listener)
        // Show the dialog
        dialog?.show()
    }

    /**
     * The adapter holds its own items and listener instead of reading the outer properties, so
     * later changes to the outer listener do not affect it.
     */
    inner class ItemAdapter(
        val context: Context,
        val items: List<SheetItem>,
        val listener: OnItemClickListener?
    ) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.add_post_bottom_sheet_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]

            // Rows are recycled, so every view state, including badge and subtext visibility, is
            // set on each bind and not only when the view is first shown.
            val premiumBadge = holder.itemView.findViewById<ImageView>(R.id.premiumBadge)
            premiumBadge.visibility =
                if (item.premium) View.VISIBLE else View.GONE

            val itemImage = holder.itemView.findViewById<ImageView>(R.id.itemImage)
            itemImage.setImageDrawable(ContextCompat.getDrawable(context, item.iconRes))

            val circleDrawable = holder.itemView.findViewById<FrameLayout>(R.id.container)
            // The container's background must be a GradientDrawable or this cast throws; its fill
            // is then set from the item's color resource.
            val drawable = circleDrawable.background as GradientDrawable
            drawable.setColor(ContextCompat.getColor(context, item.color))

            val itemText = holder.itemView.findViewById<TextView>(R.id.itemText)
            itemText.text = item.text

            // Only FREE_PHOTOS rows show the attribution subtext. The else branch hides it so that
            // a recycled row from a FREE_PHOTOS item does not keep showing it.
            if (item.type == SheetItem.ItemType.FREE_PHOTOS) {
                val itemSubtext = holder.itemView.findViewById<TextView>(R.id.itemSubtext)
                itemSubtext.text = context.getString(R.string.powered_by_unsplash)
                val itemSubtextView = holder.itemView.findViewById<TextView>(R.id.itemSubtext)
                itemSubtextView.visibility = View.VISIBLE
            } else {
                val itemSubtext = holder.itemView.findViewById<TextView>(R.id.itemSubtext)
                itemSubtext.visibility = View.GONE
            }

            // A new click listener is attached on every bind, carrying the item and position of
            // that bind.
            holder.itemView.setOnClickListener(ItemClickListener(this, item, position))
        }

        override fun getItemCount() = items.size
    }

    // Item shown in the bottom sheet
    class SheetItem(
        val iconRes: Int,
        val text: String,
        val color: Int,
        val type: ItemType,
        val premium: Boolean = false
    ) {
        enum class ItemType {
            ADD_MEDIA, ADD_CAROUSEL, IMPORT_MISSING_POST, FREE_PHOTOS, REPOST
        }
    }
}
