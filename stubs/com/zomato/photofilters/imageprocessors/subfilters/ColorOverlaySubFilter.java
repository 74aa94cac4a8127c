// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): adds a colour (channel weights 0..1) times the depth to each pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class ColorOverlaySubFilter extends PixelSubFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        return (c & 0xff000000) | clamp(((c >> 16) & 0xff) + depth * red) << 16
                | clamp(((c >> 8) & 0xff) + depth * green) << 8 | clamp((c & 0xff) + depth * blue);
    }
}
