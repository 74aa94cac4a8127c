/*
 * On tap, hands the EditImageState captured when the listener was made to the owning adapter's
 * callback. It changes nothing itself.
 */
package app.editimage.filter;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final FilterThumbnailAdapter owner;
    public final EditImageState state;

    public DeleteClickListener(FilterThumbnailAdapter filterThumbnailAdapter, EditImageState editImageState) {
        this.owner = filterThumbnailAdapter;
        this.state = editImageState;
    }

    @Override
    public final void onClick(View view) {
        this.owner.callback.onResult(this.state);
    }
}
