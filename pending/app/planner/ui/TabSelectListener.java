package app.planner.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;

import java.util.List;

import k0.n.b.a_2;
import k0.n.b.c0;
import k0.n.b.m;

import t0.a.a.d_2;

public final class TabSelectListener implements d_2 {
    public final MainActivity activity;
    /**
     * Must hold at least three fragments, because positions 0, 1 and 2 index it directly.
     */
    public final List tabFragments;

    public TabSelectListener(MainActivity activity2, List list) {
        this.activity = activity2;
        this.tabFragments = list;
    }

    @Override
    public boolean a(int position) {
        c0 manager = this.activity.P();
        a_2 transaction = new a_2(manager);
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    m showFragment = (m) this.tabFragments.get(2);
                    MainActivity.showHideFragment(this.activity, showFragment, this.tabFragments, transaction);
                    Activity activity2 = this.activity;
                    Drawable gradient = k0.i.c.a_2.b.b(activity2, R.drawable.app_gradient);
                    // Draw behind a transparent status bar with the gradient as window background
                    activity2.getWindow().addFlags(Integer.MIN_VALUE);
                    Window window = activity2.getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.setStatusBarColor(k0.i.c.a_2.b(activity2, android.R.color.transparent));
                    activity2.getWindow().setBackgroundDrawable(gradient);
                }
            } else {
                MainActivity.showHideFragment(this.activity, (m) this.tabFragments.get(1), this.tabFragments, transaction);
                // Tabs 0 and 1 set a white status bar through the activity's own helper.
                this.activity.setStatusBarColor(R.color.white);
            }
        } else {
            MainActivity.showHideFragment(this.activity, (m) this.tabFragments.get(0), this.tabFragments, transaction);
            this.activity.setStatusBarColor(R.color.white);
        }
        transaction.i();
        // Rebuilds the options menu so it matches the newly shown tab.
        this.activity.invalidateOptionsMenu();
        return true;
    }
}
