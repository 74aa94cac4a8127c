// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): scales each pixel's distance from its grey by the level (0 grey, 1 unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class SaturationSubfilter extends PixelSubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        return (c & 0xff000000) | clamp(grey + (r - grey) * level) << 16
                | clamp(grey + (g - grey) * level) << 8 | clamp(grey + (b - grey) * level);
    }
}
