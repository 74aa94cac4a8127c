/*
 * Row click handler for HashtagGroupAdapter items: kind 0 passes the group and the clicked view to
 * the adapter callback's options handler, and kind 1 reports a plain group click. Other kinds
 * throw.
 */
package unnamed;

import android.view.View;

import app.zenroren.network.models.TagsGroup;
import app.zenroren.captions.HashtagGroupAdapter;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final int index;
    /**
     * The adapter's callback is read on each click, not when the listener is built.
     */
    public final Object holder;
    /**
     * The row's TagsGroup, fixed when the listener is built.
     */
    public final Object item;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((HashtagGroupAdapter) this.holder).callback.onGroupClick((TagsGroup) this.item);
                return;
            }
        } else {
            ((HashtagGroupAdapter) this.holder).callback.onGroupOptions((TagsGroup) this.item, view);
            return;
        }
    }

    public ItemClickListener(int kind, int index, Object holder, Object item) {
        this.kind = kind;
        this.index = index;
        this.holder = holder;
        this.item = item;
    }
}
