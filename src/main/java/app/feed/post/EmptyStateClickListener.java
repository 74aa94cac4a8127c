/*
 * Handles the empty-state view's action by calling onDismiss on the host's fragment. The host and
 * list are stored in final fields when the listener is built.
 */
package app.feed.post;

import com.dalnera.zenroren.view.EmptyStateView;

import java.util.List;

public final class EmptyStateClickListener implements EmptyStateView.ActionListener {
    public final PostFeedFragment.EmptyStateHost host;
    public final List items;

    public EmptyStateClickListener(PostFeedFragment.EmptyStateHost emptyStateHost, List list) {
        this.host = emptyStateHost;
        this.items = list;
    }

    @Override
    public final void onClick() {
        this.host.fragment.onDismiss();
    }
}
