package app.feed.post;

public final class DialogDismissListener extends d.i.a.d_2.l {

    public final PostViewHolder2 viewHolder;

    public final FeedPost feedPost;

    public DialogDismissListener(PostViewHolder2 postViewHolder2, FeedPost feedPost) {
        super();
        this.viewHolder = postViewHolder2;
        this.feedPost = feedPost;
    }

    /**
     * The dialog call runs first. Then the post captured at construction is reported to the
     * holder's click listener.
     */
    @Override
    public void b(d.i.a.d_2 dialog) {
        dialog.b(true);
        this.viewHolder.clickListener.onPostClick(this.feedPost);
    }
}
