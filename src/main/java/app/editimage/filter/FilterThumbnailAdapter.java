/*
 * Binds a list of EditImageState entries to thumbnail rows, each showing the entry's bitmap and a
 * label. The first row is labelled as the original and every later row gets a numbered filter
 * name, while a click on a thumbnail creates a DeleteClickListener holding this adapter and that
 * row's item.
 */
package app.editimage.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;

import app.zenroren.pages.ResultCallback2;

import java.util.List;

public class FilterThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<EditImageState> items;

    public ResultCallback2 callback;

    public FilterThumbnailAdapter(@NonNull List<EditImageState> items,
                         @NonNull ResultCallback2 callback) {
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditImageState item = items.get(position);
        Context context = holder.itemView.getContext();

        // The cast holds because onCreateViewHolder only creates ThumbnailHolder instances.
        ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
        thumbnailHolder.thumbnailView.setImageBitmap(item.bitmap);
        // CENTER_CROP scales the bitmap to fill the view while keeping its aspect ratio, cropping
        // whatever overflows.
        thumbnailHolder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailHolder.thumbnailView.setOnClickListener(new DeleteClickListener(this, item));

        TextView nameView = thumbnailHolder.nameView;
        // Labels follow the adapter position: position 0 shows the original string, and position
        // 3, for example, formats filter_name with 3.
        if (position == 0) {
            nameView.setText(R.string.original);
        } else {
            nameView.setText(context.getString(R.string.filter_name, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ThumbnailHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;

        public TextView nameView;

        public ThumbnailHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder and reused on every bind.
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            nameView = itemView.findViewById(R.id.filterName);
        }
    }
}
