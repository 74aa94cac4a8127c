package app.editimage.filter;

import android.graphics.Bitmap;

import d.t.a.b.a_2;

public class EditImageState {
    public Bitmap bitmap;
    public a_2 options;

    /**
     * Starts with no bitmap and a fresh options object for each instance.
     */
    public EditImageState() {
        this(null, new a_2());
    }

    public EditImageState(Bitmap bitmap2, a_2 options2) {
        this.bitmap = bitmap2;
        this.options = options2;
    }
}
