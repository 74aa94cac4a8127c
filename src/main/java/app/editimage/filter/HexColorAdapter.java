/*
 * Builds each swatch in code rather than from a layout: a plain View, 32 dp square with 4 dp
 * margins on every side, whose background is an oval filled with the parsed colour. clickCallback
 * can be set or replaced at any time, and while it is null taps do nothing.
 */
package app.editimage.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.AndroidUtils;
import app.zenroren.pages.ResultCallback;

import java.util.List;

/**
 * A row of round colour swatches, one per "#RRGGBB" string. A tap hands the position and the
 * colour string to clickCallback.
 */
public final class HexColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> colors;
    public final Context context;
    public ResultCallback<String> clickCallback;

    public HexColorAdapter(List<String> colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        int size = AndroidUtils.dpToPx(context, 32);
        int margin = AndroidUtils.dpToPx(context, 4);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the holder
        // keeps only the swatch view.
        return new RecyclerView.ViewHolder(swatch) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final String color = colors.get(position);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so every entry
        // of colors must be a valid colour string such as "#FF8800".
        circle.setColor(Color.parseColor(color));
        // The outline keeps white and light swatches visible on a light panel.
        circle.setStroke(AndroidUtils.dpToPx(context, 1), Color.GRAY);
        holder.itemView.setBackground(circle);
        // Each bind sets a new listener over the old one, so a recycled swatch reports its current
        // colour.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback != null) {
                    // The position is read at tap time instead of the bound position, so it
                    // follows later moves; it can be NO_POSITION (-1) while a layout is pending.
                    clickCallback.onResult(holder.getAdapterPosition(), color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
