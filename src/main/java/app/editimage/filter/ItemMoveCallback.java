/*
 * Allows drag in all four directions and turns swipe off. Each drag step swaps the dragged item
 * with the target in both lists at the same indices, then tells the adapter.
 */
package app.editimage.filter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.ui.editimage.EditCarouselPostActivity;

import java.util.Collections;

/**
 * Drag to reorder the carousel children: the move is applied to the activity's children, which are
 * saved in that order, and to the adapter's copy.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final EditCarouselPostActivity activity;

    public ItemMoveCallback(EditCarouselPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        // Zero swipe flags mean onSwiped is never called.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder without a bound position reports -1, and swapping at -1 would throw, so the
        // move is refused.
        if (from < 0 || to < 0) {
            return false;
        }
        // Both lists must hold the same items in the same order before a drag, since they are
        // swapped at the same indices: children [A, B, C] with from 0 and to 1 becomes [B, A, C],
        // and so does the adapter's list.
        Collections.swap(activity.children, from, to);
        Collections.swap(activity.adapter.items, from, to);
        // notifyItemMoved lets the list animate the move without rebinding every row.
        activity.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
