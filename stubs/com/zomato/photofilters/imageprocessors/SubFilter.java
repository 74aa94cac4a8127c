// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): one step of a filter; changes the bitmap's pixels.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
