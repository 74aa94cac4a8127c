// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): base of the sub-filters that map each pixel's channels on their own.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public abstract class PixelSubFilter implements SubFilter {
    /** Returns the new colour (ARGB) of the pixel at (x, y) of a w x h image. */
    protected abstract int apply(int argb, int x, int y, int w, int h);

    protected static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    @Override
    public Bitmap process(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = apply(pixels[y * w + x], x, y, w, h);
            }
        }
        image.setPixels(pixels, 0, w, 0, 0, w, h);
        return image;
    }
}
