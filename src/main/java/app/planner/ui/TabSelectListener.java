/*
 * Switches the main screen's tab by fragment. A selection opens one FragmentTransaction and shows
 * the fragment at the same index in tabFragments through MainActivity.showHideFragment. It then
 * sets the status bar for that tab, commits, and refreshes the options menu.
 */
package app.planner.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.ibrahimsn.lib.OnItemSelectedListener;

public final class TabSelectListener implements OnItemSelectedListener {
    public final MainActivity activity;
    /**
     * Raw list of Fragments indexed by tab position. It needs at least three entries, because
     * positions 0 to 2 read from it.
     */
    public final List tabFragments;

    public TabSelectListener(MainActivity activity2, List list) {
        this.activity = activity2;
        this.tabFragments = list;
    }

    @Override
    public boolean onItemSelect(int position) {
        FragmentManager manager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // Positions 0 and 1 get a white status bar and position 2 gets the gradient. Any other
        // position changes nothing, yet the empty transaction is still committed and true is
        // returned.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    Fragment showFragment = (Fragment) this.tabFragments.get(2);
                    MainActivity.showHideFragment(this.activity, showFragment, this.tabFragments, transaction);
                    Activity activity2 = this.activity;
                    Drawable gradient = ContextCompat.getDrawable(activity2, R.drawable.app_gradient);
                    // Draw behind a transparent status bar with the gradient as window background
                    activity2.getWindow().addFlags(Integer.MIN_VALUE);
                    Window window = activity2.getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.setStatusBarColor(ContextCompat.getColor(activity2, android.R.color.transparent));
                    // The gradient window background shows through the transparent status bar.
                    activity2.getWindow().setBackgroundDrawable(gradient);
                }
            } else {
                MainActivity.showHideFragment(this.activity, (Fragment) this.tabFragments.get(1), this.tabFragments, transaction);
                this.activity.setStatusBarColor(R.color.white);
            }
        } else {
            MainActivity.showHideFragment(this.activity, (Fragment) this.tabFragments.get(0), this.tabFragments, transaction);
            this.activity.setStatusBarColor(R.color.white);
        }
        // Committed only after showHideFragment has queued its changes on this same transaction.
        transaction.commit();
        // Makes the activity rebuild its options menu after the switch.
        this.activity.invalidateOptionsMenu();
        return true;
    }
}
