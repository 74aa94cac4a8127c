/*
 * Derives each item's insets from its adapter position and a single spacing value.
 */
package app.feed.post;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a three-column grid evenly.
 */
public final class FilterSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public FilterSpacingDecoration(int i, int i2) {
        this.spacing = i;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i = recyclerView.getChildAdapterPosition(view);
        int i2 = i % 3;
        int i3 = this.spacing;
        // For column c and spacing s, left = s - c*s/3 and right = (c+1)*s/3. With s = 30, columns
        // 0, 1 and 2 get left insets 30, 20, 10 and right insets 10, 20, 30, so every gap totals
        // 30.
        rect.left = i3 - ((i2 * i3) / 3);
        rect.right = ((i2 + 1) * i3) / 3;
        // Only the first row gets top spacing. Because every item gets bottom spacing, rows end up
        // one spacing apart.
        if (i < 3) {
            rect.top = i3;
        }
        rect.bottom = i3;
    }
}
