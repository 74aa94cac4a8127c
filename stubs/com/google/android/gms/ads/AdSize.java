// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
