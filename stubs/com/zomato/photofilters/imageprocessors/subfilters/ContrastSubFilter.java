// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): scales each channel's distance from mid-grey by the contrast (1 leaves it unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    private int channel(int v) {
        return clamp((v - 128) * contrast + 128);
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        return (c & 0xff000000) | channel((c >> 16) & 0xff) << 16 | channel((c >> 8) & 0xff) << 8 | channel(c & 0xff);
    }
}
