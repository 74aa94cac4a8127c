/*
 * Click handler for a banner that offers to import missing posts. Both variants run the same three
 * steps in order. They forward the request to the post view holder's click listener, then store
 * false under the preference show_import_missing_post_view, then hide the given view with GONE so
 * it also stops taking layout space.
 */
package unnamed;

import android.view.View;

import app.data.dao.AndroidUtils;
import app.feed.post.PostViewHolder2;

public final class HideImportViewClickListener implements View.OnClickListener {
    public final int variant;

    /**
     * param is the view to hide, and target must be a PostViewHolder2. Both casts happen on each
     * click.
     */
    public HideImportViewClickListener(int arg, Object param, Object target) {
        this.variant = arg;
        this.view = param;
        this.fragment = target;
    }

    public final Object view;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((PostViewHolder2) this.fragment).clickListener.onImportMissingPosts();
                AndroidUtils.putBoolean("show_import_missing_post_view", false);
                ((View) this.view).setVisibility(View.GONE);
                return;
            case 1:
                ((PostViewHolder2) this.fragment).clickListener.onImportMissingPosts();
                AndroidUtils.putBoolean("show_import_missing_post_view", false);
                ((View) this.view).setVisibility(View.GONE);
                return;
            default:
                throw null;
        }
    }
}
