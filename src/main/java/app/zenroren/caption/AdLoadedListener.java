package app.zenroren.caption;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.zenroren.R;
import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the banner container once the ad has been loaded.
 */
public final class AdLoadedListener extends AdListener {
    public final ScheduleBaseActivity owner;

    public AdLoadedListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public void onAdLoaded() {
        FrameLayout frameLayout = (FrameLayout) this.owner.findViewCached(R.id.adBannerViewContainer);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "adBannerViewContainer");
        // The container stays hidden until onAdLoaded() is invoked. 0 is View.VISIBLE.
        frameLayout.setVisibility(View.VISIBLE);
    }
}
