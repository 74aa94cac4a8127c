/*
 * Fills one feed card from a post. It sets the current account's avatar and name, the caption, the
 * auto-post badge, the schedule date and state, either a single image or a swipeable carousel, and
 * the uploading and upload-error overlays. Every optional view gets an explicit VISIBLE or GONE on
 * each branch, so nothing shown for an earlier bind stays on screen. Clicks go to the shared
 * PostClickListener. The nested PostImageAdapter fills the carousel from the same image-path list
 * that decides whether the image card is shown.
 */
package app.feed.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.post.PostFeedAdapter.FeedPostViewHolder;
import app.feed.post.PostFeedAdapter.PostClickListener;
import app.zenroren.model.PostSize;
import app.zenroren.pages.DateFormatter;
import app.zenroren.pages.PostRepository;

import com.bumptech.glide.Glide;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.SquareImageView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PostViewHolder extends FeedPostViewHolder {
    /**
     * The one listener for post clicks, option clicks from the reschedule button, and upload
     * retries.
     */
    public final PostClickListener clickListener;

    public PostViewHolder(View itemView, PostClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener;
    }

    @Override
    public void bind(
            FeedPost<?> feedPost,
            int position,
            int positionPal) {
        Context context = itemView.getContext();
        // The avatar and name come from AccountManager's current account, not from the post, so
        // every card shows the account that is signed in.
        SocialAccount currentAccount = AccountManager.currentAccount;

        // Glide is tied to the avatar view, loads from getAccountMetaId and shows ic_user_avatar
        // until the image arrives.
        Glide.with((CircleImageView) itemView.findViewById(R.id.accountImage))
            .load(AccountUtils.getAccountMetaId(
                currentAccount)).placeholder(R.drawable.ic_user_avatar)
            .into((CircleImageView) itemView.findViewById(R.id.accountImage));

        ((TextView) itemView.findViewById(R.id.accountName)).setText(currentAccount.name);

        String caption = getCaption(feedPost);
        // A null caption and an empty caption are treated the same and both hide the caption view.
        boolean isHiddenCaption = caption == null || caption.length() == 0;

        if (isHiddenCaption) {
            ((TextView) itemView.findViewById(R.id.caption)).setVisibility(View.GONE);
        }
        else {
            ((TextView) itemView.findViewById(R.id.caption)).setText(getCaption(feedPost));
            ((TextView) itemView.findViewById(R.id.caption)).setVisibility(View.VISIBLE);
        }

        // The auto-post badge appears only for scheduled posts whose data is a PostResponse with
        // autoPost set.
        boolean isAutoPost = feedPost.type == FeedPost.FeedPostType.SCHEDULED_POST
            && feedPost.data instanceof PostResponse
            && ((PostResponse) feedPost.data).autoPost;

        if (isAutoPost) {
            ((LinearLayout) itemView.findViewById(R.id.autoPostIndicator)).setVisibility(View.VISIBLE);
        }
        else {
            ((LinearLayout) itemView.findViewById(R.id.autoPostIndicator)).setVisibility(View.GONE);
        }

        // Schedule details appear only for scheduled posts. The clock is green when posted, red
        // with a reschedule button when overdue, and yellow otherwise; the overdue branch also
        // hides the auto-post badge set above.
        if (feedPost.type == FeedPost.FeedPostType.SCHEDULED_POST) {
            PostRepository repository = PostRepository.INSTANCE;
            // The time may be null, so it is kept boxed as a Long and checked before formatting.
            Long nullableTime = repository.getFeedPostTime(feedPost);
            // A null time leaves the date line blank, since there is no date to show.

            // set date
            ((LinearLayout) itemView.findViewById(R.id.postScheduleDetails)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.timeText)).setText(nullableTime != null
                ? DateFormatter.formatPostTime(DateFormatter.getCalendarForMillis(nullableTime)) : "");

            // The posted state is tested first, so a post that has been posted is never shown as
            // overdue even if its time has passed.
            if (repository.getFeedPostState(feedPost) == ScheduledPost.PostState.POSTED) {
                ((ImageView) itemView.findViewById(R.id.clockImage)).setColorFilter(ContextCompat.getColor(
                    context, R.color.md_green_500));
                ((TextView) itemView.findViewById(R.id.actionBtn)).setVisibility(View.GONE);
            }
            else if (isOverdue(feedPost)) {
                ((ImageView) itemView.findViewById(R.id.clockImage))
                    .setColorFilter(ContextCompat.getColor(context, R.color.red_500));
                ((TextView) itemView.findViewById(R.id.actionBtn)).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.actionBtn)).setText(context.getString(R.string.reschedule));
                ((TextView) itemView.findViewById(R.id.actionBtn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // The reschedule button opens the post options through the listener rather
                        // than making a separate reschedule call.
                        clickListener.onPostOptions(feedPost);
                    }
                });

                ((LinearLayout) itemView.findViewById(R.id.autoPostIndicator)).setVisibility(View.GONE);
            }
            else {
                ((ImageView) itemView.findViewById(R.id.clockImage)).setColorFilter(ContextCompat.getColor(
                    context, R.color.md_yellow_700));
                ((TextView) itemView.findViewById(R.id.actionBtn)).setVisibility(View.GONE);
            }
        }
        else {
            ((LinearLayout) itemView.findViewById(R.id.postScheduleDetails)).setVisibility(View.GONE);
        }

        PostRepository repository = PostRepository.INSTANCE;
        // An empty path list hides the whole image card, so the type icon, carousel and single
        // image are set only when at least one path exists.
        boolean postHasImages = !repository.getFeedPostImagePaths(feedPost).isEmpty();

        if (!postHasImages) {
            ((CardView) itemView.findViewById(R.id.postImageCard)).setVisibility(View.GONE);
        }
        else {
            ((CardView) itemView.findViewById(R.id.postImageCard)).setVisibility(View.VISIBLE);
            ((ImageView) itemView.findViewById(R.id.postTypeIndicator)).setImageDrawable(getTypeIcon(feedPost));

            // Carousel media gets a ViewPager2 with a worm dot indicator and a new adapter on each
            // bind; the single image is hidden. Any other media type hides the pager and dots and
            // loads one BIG thumbnail.
            if (repository.getFeedPostType(feedPost) == ScheduledPost.MediaType.CAROUSEL) {
                ((ViewPager2) itemView.findViewById(R.id.postCarousel)).setVisibility(View.VISIBLE);
                ((WormDotsIndicator) itemView.findViewById(R.id.pageIndicator)).setVisibility(View.VISIBLE);

                ((SquareImageView) itemView.findViewById(R.id.postImage)).setVisibility(View.GONE);
                ((ViewPager2) itemView.findViewById(R.id.postCarousel))
                    .setAdapter(new PostImageAdapter(feedPost, clickListener));
                ((WormDotsIndicator) itemView.findViewById(R.id.pageIndicator))
                    .setViewPager2((ViewPager2) itemView.findViewById(R.id.postCarousel));
            }
            else {
                ((ViewPager2) itemView.findViewById(R.id.postCarousel)).setVisibility(View.GONE);
                ((WormDotsIndicator) itemView.findViewById(R.id.pageIndicator)).setVisibility(View.GONE);

                ((SquareImageView) itemView.findViewById(R.id.postImage)).setVisibility(View.VISIBLE);

                Glide.with(context)
                    .load(getThumbnailUrl(
                        feedPost,
                        PostSize.BIG))
                    .placeholder(R.drawable.ic_placeholder)
                    .into((SquareImageView) itemView.findViewById(R.id.postImage));
            }
        }

        // The uploading overlay and the error overlay are each decided by their own check,
        // independent of the other.
        if (isUploading(feedPost)) {
            itemView.findViewById(R.id.postUploadingLayout).setVisibility(View.VISIBLE);
        }
        else {
            itemView.findViewById(R.id.postUploadingLayout).setVisibility(View.GONE);
        }

        if (isUploadFailed(feedPost)) {
            itemView.findViewById(R.id.postUploadErrorLayout).setVisibility(View.VISIBLE);
        }
        else {
            itemView.findViewById(R.id.postUploadErrorLayout).setVisibility(View.GONE);
        }

        // isUploadFailed is checked again at tap time rather than taken from bind, so a click
        // follows the post's state at the moment of the tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                if (isUploadFailed(feedPost)) {
                    clickListener.onRetryUpload(feedPost);
                }
                else {
                    clickListener.onPostClick(feedPost);
                }
            }
        });
    }

    /**
     * The carousel adapter shows one page per image path. The list is fetched once in the
     * constructor, and bind builds a new adapter each time.
     */
    public static final class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.PostImageViewHolder> {
        public final PostClickListener clickListener;
        public final FeedPost<?> feedPost;
        public final List<String> urls;

        public PostImageAdapter(FeedPost<?> feedPost, PostClickListener clickListener) {
            this.feedPost = feedPost;
            this.clickListener = clickListener;
            urls = PostRepository.INSTANCE.getFeedPostImagePaths(feedPost);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public PostImageViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            // attachToRoot is false because RecyclerView attaches the inflated view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_image, parent, false);
            return new PostImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
                PostImageViewHolder holder,
                int position) {
            // Each page loads the URL at its own position into imageView, with the same
            // placeholder as the single-image case.
            Glide.with(holder.itemView.getContext())
                .load(urls.get(position))
                .placeholder(R.drawable.ic_placeholder)
                .into((SquareImageView) holder.itemView.findViewById(R.id.imageView));

            // Each page gets its own click listener built with this adapter, which exposes
            // feedPost and clickListener as public fields.
            holder.itemView.setOnClickListener(new FilterApplyListener(this));
        }

        /**
         * A bare holder: binding finds its views directly through itemView.
         */
        public static final class PostImageViewHolder extends RecyclerView.ViewHolder {
            public PostImageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
