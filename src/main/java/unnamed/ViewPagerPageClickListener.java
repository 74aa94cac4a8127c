/*
 * Click handler that moves the home fragment's ViewPager2 to page 0 for variant 0 or page 1 for
 * variant 1, animated because the second argument is true. The viewPager view is looked up on
 * every click, so the fragment's layout must contain it. Any other variant throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalnera.zenroren.R;

import app.feed.home.HomeFragment;

public final class ViewPagerPageClickListener implements View.OnClickListener {
    public final int variant;

    public ViewPagerPageClickListener(int arg, Object target) {
        this.variant = arg;
        this.fragment = target;
    }

    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((ViewPager2) ((HomeFragment) this.fragment).findCachedView(R.id.viewPager)).setCurrentItem(0, true);
                return;
            case 1:
                ((ViewPager2) ((HomeFragment) this.fragment).findCachedView(R.id.viewPager)).setCurrentItem(1, true);
                return;
            default:
                throw null;
        }
    }
}
