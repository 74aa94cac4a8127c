package app.zenroren.captions;

import android.view.View;
import android.widget.ProgressBar;

import com.dalnera.zenroren.R;

import app.zenroren.pages.ResultListener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the progress bar once loading finished, then shows the groups or an error.
 */
public final class LoadCallback implements ResultListener<Boolean> {
    public final HashtagGroupsFragment fragment;

    @Override
    public void onResult(Boolean result) {
        // Both paths do nothing unless fragment.isAdded() returns true. The progress bar is hidden first
        // either way.
        if (fragment.isAdded()) {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            fragment.loadGroups();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.isAdded()) {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            fragment.showGenericError2();
            // When the parent fragment is a CaptionsHashtagGroupFragment, it is dismissed too. Null or any
            // other type is skipped.
            Fragment parent = fragment.getParentFragment();
            DialogFragment category = (CaptionsHashtagGroupFragment) (!(parent instanceof CaptionsHashtagGroupFragment) ? null : parent);

            if (category != null) {
                category.dismiss();
            }
        }
    }

    public LoadCallback(HashtagGroupsFragment fragment) {
        this.fragment = fragment;
    }
}
