/*
 * Shows the media of a post's children in a RecyclerView, one row per ScheduledPost, using a video
 * row or a photo row chosen by media type. Binding loads the media and attaches
 * CarouselClickListener instances carrying the row position and an action code. Those listeners
 * report a delete or a row click back through CarouselCallback. The list is held, not copied, so
 * any change to it must be followed by the matching notify call.
 */
package app.editimage.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;

import com.dalnera.zenroren.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CarouselCallback callback;
    /**
     * Indexed directly by adapter position in every callback and listener.
     */
    public final List<ScheduledPost> items;

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.postImage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.postImage)");
            this.photo = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.deleteIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.deleteIcon)");
            this.deleteButton = (ImageView) findViewById2;
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final VideoView video;

        public VideoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.postVideo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.postVideo)");
            this.video = (VideoView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.deleteIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.deleteIcon)");
            this.deleteButton = (ImageView) findViewById2;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * context is checked for null but not stored. Inflation uses the parent's context instead.
     */
    public CarouselAdapter(List<ScheduledPost> postChildren, Context context, CarouselCallback callback2) {
        Intrinsics.checkNotNullParameter(postChildren, "postChildren");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        this.items = postChildren;
        this.callback = callback2;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the item's MediaType, which onCreateViewHolder compares
        // against VIDEO's ordinal.
        return this.items.get(position).mediaType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only VIDEO gets the video layout. Every other media type falls through to the photo
        // layout.
        if (viewType == ScheduledPost.MediaType.VIDEO.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_post_video_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new VideoViewHolder(view);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_post_photo_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        return new PhotoViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.video.setVideoPath(this.items.get(position).mediaUrl);
            // The prepared listener starts muted, looping playback once the file is ready.
            viewHolder.video.setOnPreparedListener(new VideoPreparedListener(holder));
            // Action codes 0 and 1 both lead to onItemDelete. The position is fixed at bind time.
            viewHolder.deleteButton.setOnClickListener(new CarouselClickListener(0, position, this));
        } else if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder viewHolder2 = (PhotoViewHolder) holder;
            // Glide shows the placeholder until the image at mediaUrl loads into the photo view.
            com.bumptech.glide.Glide.with(viewHolder2.photo).load(this.items.get(position).mediaUrl).placeholder(R.drawable.ic_placeholder).into(viewHolder2.photo);
            viewHolder2.deleteButton.setOnClickListener(new CarouselClickListener(1, position, this));
        }
        // Set on the whole row for both kinds, so a tap anywhere outside the delete icon reports
        // onItemClick.
        holder.itemView.setOnClickListener(new CarouselClickListener(2, position, this));
    }

    /**
     * Receives the item the user tapped (onItemClick) or asked to delete (onItemDelete), looked up
     * by position in items.
     */
    public interface CarouselCallback {
        void onItemClick(ScheduledPost scheduledPost);

        void onItemDelete(ScheduledPost scheduledPost);
    }
}
