/*
 * RecyclerView adapter that shows each media item of a post as a thumbnail row. Item count and
 * binding both read post.getMediaItems(), so replacing post and calling notifyDataSetChanged, as
 * DeleteMediaConfirmAction does, redraws the list. Each row's delete icon passes its item to
 * removeMediaListener through MediaRemoveClickListener.
 */
package d.b.a.a.r.media;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;

import app.data.model.ScheduledPost;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaAdapter
    extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
  /**
   * Not final, so the post can be swapped after an edit.
   */
  public ScheduledPost post;
  /**
   * Set once, at construction; when false, the delete icon is hidden on every row.
   */
  public final boolean showDelete;
  public final Function1<ScheduledPost, Unit> removeMediaListener;

  public MediaAdapter(
      ScheduledPost post,
      boolean showDelete,
      Function1<? super ScheduledPost, Unit> removeMediaListener) {
    this.post = post;
    this.showDelete = showDelete;
    this.removeMediaListener = (Function1<ScheduledPost, Unit>) removeMediaListener;
  }

  @Override
  public final int getItemCount() {
    int count = this.post.getMediaItems().size();
    return count;
  }

  @Override
  public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_plan_screen, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    MediaViewHolder holder = new MediaViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(MediaViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ScheduledPost postMedia = this.post.getMediaItems().get(position);
    View view = holder.itemView;
    // Glide shows the placeholder drawable while the url loads, then center-crops the image to
    // fill the view.
    RequestBuilder<Drawable> requestOptions =
        Glide.with((ImageView) view.findViewById(R.id.imageView))
            .load(postMedia.mediaUrl)
            .placeholder(R.drawable.ic_placeholder);
    Objects.requireNonNull(requestOptions);
    requestOptions.centerCrop()
        .into((ImageView) view.findViewById(R.id.imageView));
    // Both branches set visibility because rows are reused; without the GONE branch, a recycled
    // row could keep a video marker from an earlier item.
    if (postMedia.mediaType
        == ScheduledPost.MediaType.VIDEO) {
      ImageView videoIndicator = view.findViewById(R.id.videoIndicator);
      Intrinsics.checkNotNullExpressionValue(videoIndicator, "videoIndicator");
      videoIndicator.setVisibility(View.VISIBLE);
    } else {
      ImageView videoIndicator = view.findViewById(R.id.videoIndicator);
      Intrinsics.checkNotNullExpressionValue(videoIndicator, "videoIndicator");
      videoIndicator.setVisibility(View.GONE);
    }
    ImageView deleteIcon = view.findViewById(R.id.deleteIcon);
    deleteIcon.setVisibility(!this.showDelete ? View.GONE : View.VISIBLE);
    // The listener is attached whether or not the icon is shown; a GONE icon receives no taps.
    deleteIcon.setOnClickListener(new MediaRemoveClickListener(this, postMedia));
  }

  public static final class MediaViewHolder extends RecyclerView.ViewHolder {
    public MediaViewHolder(View itemView) {
      super(itemView);
    }
  }
}
