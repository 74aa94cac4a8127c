/*
 * RecyclerView adapter for a row of filter chips, each bound from a TabLabel in an internal list
 * that setFilters replaces as a whole. Binding gives the selected chip white text on the accent
 * background and every other chip accent-colored text with no background. Each tap passes the
 * chip's TabLabel to the callback given to the constructor, and getSelectedFilter scans the same
 * list.
 */
package app.feed.post;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.feed.home.TabLabel;
import com.dalnera.zenroren.R;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<TabLabel> filters = new ArrayList<>();
    public final Function1<? super TabLabel, Unit> onFilterClick;

    @SuppressWarnings("unchecked")
    public FilterAdapter(Function1<? super TabLabel, Unit> clickCallback) {
        this.onFilterClick = clickCallback;
    }

    /**
     * Returns the first selected label. It throws NoSuchElementException when no label is
     * selected, including when the list is empty, so call it only after setFilters has supplied a
     * selected label.
     */
    public final TabLabel getSelectedFilter() {
        for (TabLabel tabLabel : this.filters) {
            if (tabLabel.selected) {
                return tabLabel;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed_filter, viewGroup, false);
        // An anonymous holder is enough because binding looks up the views by id on every bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Drawable drawable;
        TextView textView2;
        TabLabel tabLabel = this.filters.get(i);
        View view = holder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.filterText);
        textView.setText(tabLabel.text);
        // Both branches set the text color and the background, because a recycled view may still
        // carry the styling of a label bound to it earlier.
        if (tabLabel.selected) {
            ((TextView) view.findViewById(R.id.filterText)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            textView2 = (TextView) view.findViewById(R.id.filterText);
            drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_rect_rounded_accent_color);
        } else {
            ((TextView) view.findViewById(R.id.filterText)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
            textView2 = (TextView) view.findViewById(R.id.filterText);
            drawable = null;
        }
        textView2.setBackground(drawable);
        // A new listener on each bind captures this position's label, so a recycled row reports
        // the label it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                FilterAdapter.this.onFilterClick.invoke(tabLabel);
            }
        });
    }

    public final void setFilters(List<? extends TabLabel> list) {
        this.filters.clear();
        this.filters.addAll(list);
        // Redraws every row, because any part of the list may have changed.
        notifyDataSetChanged();
    }
}
