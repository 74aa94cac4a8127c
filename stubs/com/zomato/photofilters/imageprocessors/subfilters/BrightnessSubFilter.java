// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): adds the brightness (-255..255) to each channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        return (c & 0xff000000) | clamp(((c >> 16) & 0xff) + brightness) << 16
                | clamp(((c >> 8) & 0xff) + brightness) << 8 | clamp((c & 0xff) + brightness);
    }
}
