/*
 * Full-screen dialog that offers Facebook or Instagram login. It wires each login row and help
 * link to a shared listener class, passing this fragment and an index. Views are found through a
 * per-fragment cache that maps view ids to views under the root view. The cache is cleared when
 * the view is destroyed and when the dialog starts, so views from an earlier layout are not
 * reused. clickHandler is filled in by whoever creates the fragment.
 */
package app.zenroren.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.zenroren.R;

import java.util.HashMap;

import app.zenroren.fragment.BaseDialogFragment;
import app.data.dao.AndroidUtils;
import d.b.a.a.login.callback.LoginViewCallback;
import unnamed.DisclaimerClickListener;
import unnamed.OpenHowToClickListener;

public final class ConnectInstagramDialogFragment extends BaseDialogFragment {
  /**
   * Created on the first lookup; the keys are boxed view ids.
   */
  public HashMap _$_findViewCache;
  public LoginViewCallback clickHandler;

  /**
   * Returns null when the fragment has no view yet, and caches nothing in that case, so a later
   * call can still find the view. A null from findViewById is stored, but it is looked up again
   * next time, since a null entry reads the same as a miss.
   */
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
    if (view == null) {
      View rootView = this.getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      this._$_findViewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onDialogStart() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.layout_connect_ig_bottom_sheet;
  }

  @Override
  public boolean shouldUseFullScreen() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    // The value AndroidUtils.dpToPx returns for 16 becomes equal padding on all four sides of both
    // login rows.
    int dpToPx = AndroidUtils.dpToPx(requireContext(), 16);
    ((LinearLayout) _$_findCachedViewById(R.id.loginWithFacebook)).setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
    ((LinearLayout) _$_findCachedViewById(R.id.loginWithInstagram)).setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
    ((FrameLayout) _$_findCachedViewById(R.id.dummyView)).setOnClickListener(new DisclaimerClickListener(0, this));
    ((LinearLayout) _$_findCachedViewById(R.id.loginWithFacebook)).setOnClickListener(new DisclaimerClickListener(1, this));
    ((LinearLayout) _$_findCachedViewById(R.id.loginWithInstagram)).setOnClickListener(new DisclaimerClickListener(2, this));
    ((TextView) _$_findCachedViewById(R.id.switchToBusinessLink)).setOnClickListener(new OpenHowToClickListener(0, this));
    ((TextView) _$_findCachedViewById(R.id.linkFbPageLink)).setOnClickListener(new OpenHowToClickListener(1, this));
    ((TextView) _$_findCachedViewById(R.id.contactUsLink)).setOnClickListener(new OpenHowToClickListener(2, this));
  }
}
