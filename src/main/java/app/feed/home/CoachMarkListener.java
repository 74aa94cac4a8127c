/*
 * Reacts to the tap-target tutorial on the home screen. Cancel and click both store false under
 * "import_post_coach_mark". A cancel dismisses with false, while a click dismisses with true and
 * then forwards onDismiss to the page the fragment currently shows.
 */
package app.feed.home;

import app.data.dao.AndroidUtils;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class CoachMarkListener extends TapTargetView.Listener {
    public final HomeFragment fragment;

    public CoachMarkListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onTargetCancel(TapTargetView tutorial) {
        tutorial.dismiss(false);
        AndroidUtils.putBoolean("import_post_coach_mark", false);
    }

    @Override
    public void onTargetClick(TapTargetView tutorial) {
        tutorial.dismiss(true);
        AndroidUtils.putBoolean("import_post_coach_mark", false);
        // onDismiss runs only when the page is attached.
        if (this.fragment.getCurrentChildFragment().isAdded()) {
            this.fragment.getCurrentChildFragment().onDismiss();
        }
    }
}
