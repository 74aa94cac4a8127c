/*
 * Plan feed screen built on PostFeedFragment that provides PlanViewModelImpl as its view model
 * and, on dismiss, opens PlanPublishPostActivity for a result with request code 4444. It keeps a
 * cache of findViewById lookups keyed by view id and clears it when the view is destroyed.
 */
package zenroren.publish;

import android.content.Intent;
import android.view.View;

import app.feed.post.PostFeedFragment;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import zenroren.plan.FeedPostViewModel;
import zenroren.plan.PlanViewModelImpl;

import java.util.HashMap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFragment extends PostFeedFragment {
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public FeedPostViewModel createViewModel() {
        // Scoping the provider to this fragment returns the same PlanViewModelImpl for as long as
        // the fragment's ViewModel store lives.
        ViewModel viewModel = new ViewModelProvider(this).get(PlanViewModelImpl.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…eedViewModel::class.java)");
        return (PlanViewModelImpl) viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from a destroyed layout from being returned after the view is
        // recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDismiss() {
        Intrinsics.checkNotNullParameter(this, "fragment");
        startActivityForResult(new Intent(getContext(), PlanPublishPostActivity.class), 4444);
    }
}
