/*
 * Pairs a bitmap with the Filter applied to it. The no-argument form starts with no bitmap and an
 * empty Filter.
 */
package app.editimage.filter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class EditImageState {
    public Bitmap bitmap;
    public Filter options;

    public EditImageState() {
        this(null, new Filter());
    }

    public EditImageState(Bitmap bitmap2, Filter options2) {
        this.bitmap = bitmap2;
        this.options = options2;
    }
}
