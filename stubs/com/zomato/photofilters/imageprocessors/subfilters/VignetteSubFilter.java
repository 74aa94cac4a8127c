// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): darkens the pixels towards the corners; alpha (0..255) is the strength at the corners.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class VignetteSubFilter extends PixelSubFilter {
    private final float strength;

    public VignetteSubFilter(Context context, int alpha) {
        this.strength = Math.max(0, Math.min(255, alpha)) / 255f;
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        float dx = (x - w / 2f) / (w / 2f);
        float dy = (y - h / 2f) / (h / 2f);
        float d = Math.min(1f, (dx * dx + dy * dy) / 2f);
        float f = 1f - strength * d;
        return (c & 0xff000000) | clamp(((c >> 16) & 0xff) * f) << 16 | clamp(((c >> 8) & 0xff) * f) << 8 | clamp((c & 0xff) * f);
    }
}
