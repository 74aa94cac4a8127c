/*
 * While the nine_grid_new_user preference is true (its default), reveals the tutorial view in the
 * fragment's layout and wires its close control to hide the tutorial. It then sets the flag to
 * false.
 */
package app.zenroren.preview;

import android.view.View;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.pages.HideOnClickListener;

/**
 * Shows the tutorial overlay the first time the grid editor is opened.
 */
public final class TutorialRunnable implements Runnable {

    public final NineGridEditFragment fragment;

    public TutorialRunnable(NineGridEditFragment nineGridEditFragment) {
        this.fragment = nineGridEditFragment;
    }

    @Override
    public final void run() {
        View view;
        if (AndroidUtils.getBoolean2("nine_grid_new_user", true)) {
            View view2 = this.fragment.getView();
            // The fragment's view is null before it is created or after it is destroyed, and in
            // that case no overlay is shown.
            if (view2 != null) {
                view = view2.findViewById(R.id.view_tutorial);
            } else {
                view = null;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (view != null) {
                View findViewById = view.findViewById(R.id.tv_close);
                if (findViewById != null) {
                    findViewById.setOnClickListener(new HideOnClickListener(view));
                }
            }
            // The flag is cleared even when no tutorial view was found, so the overlay is tried
            // only once.
            AndroidUtils.putBoolean("nine_grid_new_user", false);
        }
    }
}
