/*
 * Shows repost previews in a RecyclerView, inflating a video layout for items of type 1 and an
 * image layout for any other type. It binds each item's media, sticker position and sticker theme
 * onto the view. applyOrientation and applyTheme rebuild every item with one field changed and
 * refresh the whole list. Separately, attachedLayouts tracks which item views are currently
 * attached to the window. RepostSubmitTask reads that list to gather files, so only attached views
 * count when submitting.
 */
package app.zenroren.repost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.repost.RepostBitmapView;
import com.dalnera.zenroren.ui.repost.RepostVideoView;

import app.zenroren.model.MediaItem;
import app.zenroren.repost.RepostItemSource.StickerPosition;
import app.zenroren.repost.RepostItemSource.StickerTheme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RepostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the views now attached to the window, in attach order. The attach callbacks add and
     * remove them, not binding, so this list can differ from items.
     */
    public final List<RepostItemSource> attachedLayouts;
    /**
     * The caller's list, kept by reference and changed in place by applyOrientation and
     * applyTheme.
     */
    public final List<RepostItem> items;

    /**
     * Each holder looks up its view once at creation. The inflated layout must contain that id or
     * the Intrinsics check throws.
     */
    public static final class RepostImageHolder extends RecyclerView.ViewHolder {
        public final RepostBitmapView imageView;

        public RepostImageHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.repostImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.repostImageView)");
            this.imageView = (RepostBitmapView) findViewById;
        }
    }

    public static final class RepostVideoHolder extends RecyclerView.ViewHolder {
        public final RepostVideoView videoView;

        public RepostVideoHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.repostVideoView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.repostVideoView)");
            this.videoView = (RepostVideoView) findViewById;
        }
    }

    /**
     * Immutable value for one row. type picks the view holder (1 for video, anything else for
     * image), and equality covers all four fields.
     */
    public static final class RepostItem {
        public final MediaItem data;
        public final StickerPosition position;
        public final StickerTheme theme;
        public final int type;

        public RepostItem(int type2, MediaItem data2, StickerPosition stickerPosition, StickerTheme stickerTheme) {
            Intrinsics.checkNotNullParameter(data2, "data");
            Intrinsics.checkNotNullParameter(stickerPosition, "stickerPosition");
            Intrinsics.checkNotNullParameter(stickerTheme, "stickerTheme");
            this.type = type2;
            this.data = data2;
            this.position = stickerPosition;
            this.theme = stickerTheme;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RepostItem(type=");
            sb.append(this.type);
            sb.append(", data=");
            sb.append(this.data);
            sb.append(", stickerPosition=");
            sb.append(this.position);
            sb.append(", stickerTheme=");
            sb.append(this.theme);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Fields fold in with a 31 multiplier. For type 1 with three zero field hashes the
            // result is ((1*31+0)*31+0)*31+0 = 29791.
            int result = this.type * 31;
            MediaItem mediaItem = this.data;
            int i = 0;
            int hashCode = (result + (mediaItem != null ? mediaItem.hashCode() : 0)) * 31;
            StickerPosition stickerPosition = this.position;
            int hashCode2 = (hashCode + (stickerPosition != null ? stickerPosition.hashCode() : 0)) * 31;
            StickerTheme stickerTheme = this.theme;
            if (stickerTheme != null) {
                i = stickerTheme.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RepostItem) {
                    RepostItem repostItem = (RepostItem) obj;
                    if (this.type == repostItem.type && Intrinsics.areEqual(this.data, repostItem.data) && Intrinsics.areEqual(this.position, repostItem.position) && Intrinsics.areEqual(this.theme, repostItem.theme)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public RepostAdapter(List<RepostItem> list) {
        Intrinsics.checkNotNullParameter(list, "repostItems");
        this.items = list;
        this.attachedLayouts = new ArrayList<>();
    }

    public final void applyOrientation(StickerPosition stickerPosition) {
        Intrinsics.checkNotNullParameter(stickerPosition, "orientation");
        // RepostItem fields are final, so each item is copied with the new position. The copies go
        // into a separate list first because the source list is cleared before refilling.
        Collection<RepostItem> arrayList = new ArrayList<>(this.items.size());
        for (RepostItem repostItem : this.items) {
            arrayList.add(new RepostItem(repostItem.type, repostItem.data, stickerPosition, repostItem.theme));
        }
        this.items.clear();
        this.items.addAll(arrayList);
        // A full refresh rebinds every visible row so the new sticker position shows.
        notifyDataSetChanged();
    }

    public final void applyTheme(StickerTheme stickerTheme) {
        Intrinsics.checkNotNullParameter(stickerTheme, "theme");
        Collection<RepostItem> arrayList = new ArrayList<>(this.items.size());
        for (RepostItem repostItem : this.items) {
            // Same rebuild as applyOrientation, replacing only the theme.
            arrayList.add(new RepostItem(repostItem.type, repostItem.data, repostItem.position, stickerTheme));
        }
        this.items.clear();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type becomes the view type that onCreateViewHolder receives.
        return this.items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Only 1 maps to the video layout. Every other view type, 0 included, gets the image
        // layout.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_repost_video, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new RepostVideoHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_repost_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "view");
        return new RepostImageHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Each branch reads the row at position three times, and all three setters get the same
        // item.
        if (viewHolder instanceof RepostVideoHolder) {
            RepostVideoView repostVideoView = ((RepostVideoHolder) viewHolder).videoView;
            repostVideoView.setPostInfo(this.items.get(position).data);
            repostVideoView.setStickerOrientation(this.items.get(position).position);
            repostVideoView.setStickerTheme(this.items.get(position).theme);
        } else if (viewHolder instanceof RepostImageHolder) {
            RepostBitmapView repostBitmapView = ((RepostImageHolder) viewHolder).imageView;
            repostBitmapView.setPostInfo(this.items.get(position).data);
            repostBitmapView.setStickerOrientation(this.items.get(position).position);
            repostBitmapView.setStickerTheme(this.items.get(position).theme);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Attach and detach keep attachedLayouts in step with what is in the window. A holder
        // detached without having been attached is simply not found by remove.
        if (viewHolder instanceof RepostImageHolder) {
            this.attachedLayouts.add(((RepostImageHolder) viewHolder).imageView);
        } else if (viewHolder instanceof RepostVideoHolder) {
            this.attachedLayouts.add(((RepostVideoHolder) viewHolder).videoView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof RepostImageHolder) {
            this.attachedLayouts.remove(((RepostImageHolder) viewHolder).imageView);
        } else if (viewHolder instanceof RepostVideoHolder) {
            this.attachedLayouts.remove(((RepostVideoHolder) viewHolder).videoView);
        }
    }
}
