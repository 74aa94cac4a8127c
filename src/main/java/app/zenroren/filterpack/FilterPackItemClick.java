/*
 * Click listener for one pack card: it keeps the holder and the pack bound to it, and on a tap
 * forwards that pack to the adapter's FilterPackClickListener.
 */
package app.zenroren.filterpack;

import android.view.View;

public final class FilterPackItemClick implements View.OnClickListener {
    public final FilterPackItem filterPack;
    public final FilterPackAdapter.FilterPackViewHolder holder;

    public FilterPackItemClick(FilterPackAdapter.FilterPackViewHolder filterPackViewHolder, FilterPackItem filterPackItem) {
        this.holder = filterPackViewHolder;
        this.filterPack = filterPackItem;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.itemClickListener.onFilterPackClick(this.filterPack);
    }
}
