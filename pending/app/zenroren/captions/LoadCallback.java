package app.zenroren.captions;

import android.view.View;
import android.widget.ProgressBar;

import com.dalnera.zenroren.R;

import app.zenroren.pages.ResultListener;

import k0.n.b.m;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the progress bar once loading finished, then shows the groups or an error.
 */
public final class LoadCallback implements ResultListener {
    public final HashtagGroupsFragment fragment;

    @Override
    public void onResult(Object result) {
        // Both paths do nothing unless fragment.m() returns true. The progress bar is hidden first
        // either way.
        if (fragment.m()) {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            fragment.loadGroups();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.m()) {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            fragment.showGenericError2();
            // When B holds a CaptionsHashtagGroupFragment, j1() is also called on it. Null or any
            // other type is skipped.
            m parent = fragment.B;
            k0.n.b.l category = (CaptionsHashtagGroupFragment) (!(parent instanceof CaptionsHashtagGroupFragment) ? null : parent);

            if (category != null) {
                category.j1();
            }
        }
    }

    public LoadCallback(HashtagGroupsFragment fragment) {
        this.fragment = fragment;
    }
}
