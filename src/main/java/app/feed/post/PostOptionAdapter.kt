/*
 * Binds each PostOption to an inflated image-and-text row and forwards taps to the supplied
 * callback. onCreateViewHolder inflates the layout into a plain holder, and onBindViewHolder fills
 * in the text, icon and opacity and sets the click listener on every bind.
 */
package app.feed.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalnera.zenroren.R
import app.zenroren.model.PostOption

class PostOptionAdapter(private val items: List<PostOption>, private val clickCallback: (PostOption) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val postOption: PostOption = items.get(position)
        val v: View = holder.itemView
        (v.findViewById(R.id.itemText) as TextView).setText(postOption.displayText)
        val image: ImageView = v.findViewById(R.id.itemImage) as ImageView
        image.setImageDrawable(ContextCompat.getDrawable(v.getContext(), postOption.imageRes))

        // Show item with less opacity when not enabled
        val layout: LinearLayout = v.findViewById(R.id.layoutContainer) as LinearLayout
        // Disabled options still get the click listener below, so the callback receives them and
        // must check enabled itself.
        layout.alpha = if (postOption.enabled) 1.0f else 0.4f

        // A new listener replaces the old one on each bind, so a recycled row reports the option
        // at its current position.
        v.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                clickCallback(postOption)
            }
        })
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_image_text, parent, false)
        return PostOptionViewHolder(v)
    }

    class PostOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
