/*
 * Binds one row of the compact post grid: thumbnail, type icon, schedule clock, Instagram badge,
 * upload overlays, an import-missing-posts prompt and a one-time coach mark. State comes from the
 * base holder's helpers and the shared preferences read through AndroidUtils. Rows are recycled,
 * so every indicator is set both ways on each bind rather than only shown. Taps go back to the
 * adapter's PostClickListener.
 */
package app.feed.post

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.account2.AccountManager
import app.data.dao.AndroidUtils
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import com.dalnera.zenroren.dialog.LaunchCountKey as PromptType
import app.feed.home.FilterOption
import app.zenroren.model.PostSize
import app.zenroren.pages.TypefaceSpan
import com.bumptech.glide.Glide
import com.dalnera.zenroren.R
import com.dalnera.zenroren.view.SquareImageView
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

class PostViewHolder2(
    itemView: View,
    @JvmField val clickListener: PostFeedAdapter.PostClickListener
) : PostFeedAdapter.FeedPostViewHolder(itemView) {

    override fun bind(feedPost: FeedPost<*>, position: Int, count: Int) {

        val context = itemView.context
        // The placeholder fills the view while loading, so a recycled row does not keep showing
        // the previous post's image.
        Glide.with(itemView.context)
            .load(getThumbnailUrl(feedPost, PostSize.SMALL))
            .placeholder(R.drawable.ic_placeholder)
            .into(itemView.findViewById<SquareImageView>(R.id.postImage))

        itemView.findViewById<ImageView>(R.id.postTypeIndicator).setImageDrawable(getTypeIcon(feedPost))

        // The post state is read from a different object for each feed type, using the same
        // unchecked casts as the base holder.
        val postState: Post.PostState = when (feedPost.type) {
            FeedPost.FeedPostType.POST -> (feedPost.data as Post).postState
            FeedPost.FeedPostType.SCHEDULED_POST -> (feedPost.data as ScheduledPost).state
            else -> (feedPost.data as InstagramPosts).postInfo.postState
        }
        if (postState == Post.PostState.SCHEDULED) {
            itemView.findViewById<ImageView>(R.id.postStateIndicator).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.postStateIndicator)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_clock_filled))
            // Overdue scheduled items are tinted red and others white. The tint is reset each time
            // because the view may still carry the last row's filter.
            if (isOverdue(feedPost)) {
                itemView.findViewById<ImageView>(R.id.postStateIndicator)
                    .setColorFilter(ContextCompat.getColor(context, R.color.md_red_300))
            } else {
                itemView.findViewById<ImageView>(R.id.postStateIndicator)
                    .setColorFilter(Color.WHITE)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.postStateIndicator).visibility = View.GONE
        }

        // The badge shows only on Instagram drafts when the preference is on (true by default) and
        // the list is not filtered to POSTED.
        val showBadge = AndroidUtils.getBoolean2("show_ig_post_indicator", true) &&
                clickListener.accountFilter != FilterOption.PostFilter.POSTED &&
                feedPost.type == FeedPost.FeedPostType.INSTAGRAM_POST
        if (showBadge) {
            itemView.findViewById<ImageView>(R.id.instagramBadge).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.instagramBadge).visibility = View.GONE
        }

        if (isUploading(feedPost)) {
            itemView.findViewById<View>(R.id.postUploadingLayout).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.postUploadingLayout).visibility = View.GONE
        }

        if (isUploadFailed(feedPost)) {
            itemView.findViewById<View>(R.id.postUploadErrorLayout).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.postUploadErrorLayout).visibility = View.GONE
        }

        val type = PromptType.IMPORT_MISSING_POST
        // The prompt sits on the fifth row once there are five or more items, and on the last row
        // otherwise. With 3 items it goes on position 2, and with 8 items on position 4.
        var showImportSection = if (count >= 5) position == 4 else position == (count - 1)
        // The row must also pass four checks: a launch counter for this prompt type of at most 10,
        // the preference switch, an access token on the current account, and the ALL filter. The
        // !! throws if there is no current account whenever the position test passed.
        showImportSection = showImportSection
                && AndroidUtils.getInt2("app_launch_count$type", 0) <= 10
                && AndroidUtils.getBoolean2("show_import_missing_post_view", true)
                && AccountManager.currentAccount!!.accessToken != null
                && clickListener.accountFilter == FilterOption.PostFilter.ALL

        if (showImportSection) {
            itemView.findViewById<View>(R.id.missingPostLayout).visibility = View.VISIBLE
            // The whole layout and its Learn more button both trigger the same import callback.
            itemView.findViewById<View>(R.id.missingPostLayout).setOnClickListener {
                clickListener.onImportMissingPosts()
            }
            itemView.findViewById<View>(R.id.missingPostLayout).findViewById<Button>(R.id.btnLearnMore)
                .setOnClickListener {
                    clickListener.onImportMissingPosts()
                }
        } else {
            itemView.findViewById<View>(R.id.missingPostLayout).visibility = View.GONE
        }

        // Needs the import coach mark to be already dismissed (its flag false) and appears only on
        // the first row, and only when that row is a POST.
        val showPostOptionsCoachMark = AndroidUtils.getBoolean2("post_options_coach_mark", true) &&
                !AndroidUtils.getBoolean2("import_post_coach_mark", true) &&
                position == 0 &&
                feedPost.type == FeedPost.FeedPostType.POST

            if (showPostOptionsCoachMark) {
                // The flag is cleared before showing, so later binds of this or any other row do
                // not show the mark again.
                AndroidUtils.putBoolean("post_options_coach_mark", false)
                val coachMark = TapTarget.forView(
                    itemView.findViewById<View>(R.id.coachMarkHandle),
                    itemView.context.getString(R.string.post_options),
                    itemView.context.getString(R.string.post_options_coach_mark_description)
                )
                coachMark.outerCircleColor(R.color.colorAccent)
                coachMark.outerCircleAlpha(0.95f)
                coachMark.titleTypeface(TypefaceSpan.semiBoldTypeface)
                coachMark.descriptionTypeface(TypefaceSpan.mediumTypeface)
                coachMark.drawShadow(true)
                // itemView.context is cast to Activity, so this throws if the view was inflated
                // with a non-Activity context.
                TapTargetView.showFor(
                    itemView.context as Activity,
                    coachMark,
                    DialogDismissListener(this, feedPost)
                )
            }

        // The listener is set on every bind so that it captures this row's current item. A failed
        // upload turns the tap into a retry instead of opening the post.
        itemView.setOnClickListener {
            if (isUploadFailed(feedPost)) {
                clickListener.onRetryUpload(feedPost)
            } else {
                clickListener.onPostClick(feedPost)
            }
        }

    }
}
