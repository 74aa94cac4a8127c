// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; a banner size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner: the width given, a height scaled from the standard sizes, at most 15% of the screen height and never below 50dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics == null) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
        int height;
        if (width > 655) {
            height = Math.round((width / 728.0f) * 90.0f);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round((width / 468.0f) * 60.0f);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round((width / 320.0f) * 50.0f);
        }
        return new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }
}
