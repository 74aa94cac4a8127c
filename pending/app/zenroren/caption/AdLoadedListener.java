package app.zenroren.caption;

import android.widget.FrameLayout;

import com.dalnera.zenroren.R;

import r0.r.c.j;

/**
 * Shows the banner container once the ad has been loaded.
 */
public final class AdLoadedListener extends d.j.b.d.a.c {
    public final ScheduleBaseActivity owner;

    public AdLoadedListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public void e() {
        FrameLayout frameLayout = (FrameLayout) this.owner.findViewCached(R.id.adBannerViewContainer);
        j.d(frameLayout, "adBannerViewContainer");
        // The container stays hidden until e() is invoked. 0 is View.VISIBLE.
        frameLayout.setVisibility(0);
    }
}
