/*
 * Shows the repost tutorial layout with an options menu whose one handled item opens an external
 * app by package name.
 */
package app.zenroren.repost;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RepostTutorialFragment extends BaseFragment {

    @Override
    public void onStartHook() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repost_tutorial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turn on the options menu and refresh it if the fragment is already shown
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_repost_list, menu);
        MenuItem item = menu.findItem(R.id.open_instagram);
        Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.open_instagram)");
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate() gives this icon its own state, so the tint below does not change other
            // users of the same drawable.
            icon.mutate();
            // -16777216 is 0xFF000000, opaque black, drawn over the icon's pixels by SRC_ATOP.
            icon.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.open_instagram) {
            // Returning false lets other handlers process any other item.
            return false;
        }
        // Returns true after the call regardless of its outcome, marking the selection as handled.
        AndroidUtils.openPackage("com.dalnera.android", getContext());
        return true;
    }
}
