/*
 * When the highlighted target is tapped, closes the tap-target overlay and passes the tap on as a
 * post click through the view holder's click listener.
 */
package app.feed.post;

import com.getkeepsafe.taptargetview.TapTargetView;

public final class DialogDismissListener extends TapTargetView.Listener {

    public final PostViewHolder2 viewHolder;

    public final FeedPost feedPost;

    public DialogDismissListener(PostViewHolder2 postViewHolder2, FeedPost feedPost) {
        super();
        this.viewHolder = postViewHolder2;
        this.feedPost = feedPost;
    }

    @Override
    public void onTargetClick(TapTargetView dialog) {
        dialog.dismiss(true);
        // The listener is read from the holder at tap time, not when this object is built.
        this.viewHolder.clickListener.onPostClick(this.feedPost);
    }
}
