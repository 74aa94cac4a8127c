/*
 * Click listener that passes a tap on to the image adapter's click listener as a post click on
 * that adapter's feed post, with both read at click time.
 */
package app.feed.post;

import android.view.View;

public final class FilterApplyListener implements View.OnClickListener {
    public final PostViewHolder.PostImageAdapter tagList;

    public FilterApplyListener(PostViewHolder.PostImageAdapter postImageAdapter) {
        this.tagList = postImageAdapter;
    }

    @Override
    public final void onClick(View view) {
        PostViewHolder.PostImageAdapter tagList = this.tagList;
        tagList.clickListener.onPostClick(tagList.feedPost);
    }
}
