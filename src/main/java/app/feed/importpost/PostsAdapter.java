/*
 * Shows the import screen's posts as a grid of square thumbnails. PostsObserver sets both the
 * posts list and isImportMode before calling notifyDataSetChanged, and binding reads them to load
 * each thumbnail and decide whether a white overlay covers it. In import mode only drafts without
 * edited set are covered; outside import mode no post is covered.
 */
package app.feed.importpost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.SquareImageView;
import com.dalnera.zenroren.view.SquareView;

import app.data.model.PostDraft;
import app.data.model.ScheduledPost;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A plain field that triggers no redraw itself, so set it before refreshing the adapter.
     */
    public boolean isImportMode;
    /**
     * Filled in place by PostsObserver through clear and addAll; the reference itself never
     * changes.
     */
    public final List<PostDraft> posts = new ArrayList();

    /**
     * Caches no views, so each bind looks its views up with findViewById.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public PostViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i2) {
        // The cast holds because onCreateViewHolder creates only PostViewHolder.
        PostViewHolder postViewHolder = (PostViewHolder) b0Var;
        Intrinsics.checkNotNullParameter(postViewHolder, "holder");
        PostDraft postDraft = this.posts.get(i2);
        Intrinsics.checkNotNullParameter(postDraft, "instagramPost");
        View view = postViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
        ScheduledPost scheduledPost = postDraft.postInfo;
        Intrinsics.checkNotNullExpressionValue(scheduledPost, "instagramPost.post");
        com.bumptech.glide.RequestBuilder request = requestManager.load(scheduledPost.getDisplayUrl()).placeholder(R.drawable.ic_placeholder);
        View view2 = postViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        request.into((SquareImageView) view2.findViewById(R.id.postImage));
        if (!PostsAdapter.this.isImportMode) {
            View view3 = postViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            View squareView = (SquareView) view3.findViewById(R.id.whiteOverlay);
            Intrinsics.checkNotNullExpressionValue(squareView, "itemView.whiteOverlay");
            squareView.setVisibility(View.GONE);
        } else {
            View view4 = postViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "itemView");
            View squareView2 = (SquareView) view4.findViewById(R.id.whiteOverlay);
            Intrinsics.checkNotNullExpressionValue(squareView2, "itemView.whiteOverlay");
            // Example: in import mode a stored post with edited false is covered, while an
            // imported one with edited true stays clear.
            squareView2.setVisibility(postDraft.edited ? View.GONE : View.VISIBLE);
        }
        View view5 = postViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view5, "itemView");
        ImageView imageView = (ImageView) view5.findViewById(R.id.postTypeIndicator);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.postTypeIndicator");
        // Neither indicator is used on this screen, so both are hidden for every post.
        imageView.setVisibility(View.GONE);
        View view6 = postViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view6, "itemView");
        ImageView imageView2 = (ImageView) view6.findViewById(R.id.postStateIndicator);
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.postStateIndicator");
        imageView2.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_post, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PostViewHolder(view);
    }
}
