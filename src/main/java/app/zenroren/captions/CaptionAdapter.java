/*
 * Shows caption strings in a list, each drawn in its own color, and reports the text of a tapped
 * row to the listener given at construction. Rows are bound by looking up the caption text view
 * inside each holder, and replaceItems swaps the whole content in place and redraws every row.
 */
package app.zenroren.captions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionAdapter extends
        RecyclerView.Adapter {
    public final List<CaptionItem> items;

    public final OnCaptionClickListener clickCallback;

    public interface OnCaptionClickListener {
        void onCaptionClick(String caption);
    }

    public static final class CaptionHolder extends RecyclerView.ViewHolder {
        public CaptionHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public static final class CaptionItem {
        public final String text;

        /**
         * A color resource id, resolved through ContextCompat.getColor when the row is bound.
         */
        public final int color;

        public CaptionItem(String data, int color) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.text = data;
            this.color = color;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caption, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CaptionHolder(view);
    }

    /**
     * The list is kept by reference, and replaceItems later clears and refills it, so it must be
     * mutable.
     */
    public CaptionAdapter(List<CaptionItem> dataList, OnCaptionClickListener clickCallback) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");


        this.items = dataList;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates CaptionHolder instances.
        CaptionHolder holder = (CaptionHolder) viewHolder;

        Intrinsics.checkNotNullParameter(holder, "holder");
        CaptionItem item = items.get(position);
        TextView textView =
                holder.itemView.findViewById(R.id.captionText);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.captionText");
        textView.setText(item.text);

        ((TextView) holder.itemView.findViewById(R.id.captionText))
                .setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), item.color));

        // A new listener on each bind ties the click to the item now at this position, since
        // holders are recycled.
        holder.itemView.setOnClickListener(new CaptionClickListener(this, item));
    }

    public final void replaceItems(List<CaptionItem> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // Clearing and refilling keeps the same list instance, and notifyDataSetChanged then
        // rebinds every row because no finer change is reported.
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }
}
