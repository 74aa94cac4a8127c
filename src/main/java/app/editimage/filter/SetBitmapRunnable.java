/*
 * When run, stores a bitmap as the view's edited bitmap and then shows it in the view's ImageView.
 * As a Runnable, it can be posted to run later.
 */
package app.editimage.filter;

import android.graphics.Bitmap;

import com.dalnera.zenroren.ui.editimage.EditImageView;

public final class SetBitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final EditImageView view;

    public SetBitmapRunnable(EditImageView view2, Bitmap bitmap2) {
        this.view = view2;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        EditImageView editImageView = this.view;
        Bitmap bitmap2 = this.bitmap;
        editImageView.editedBitmap = bitmap2;
        editImageView.imageView.setImageBitmap(bitmap2);
    }
}
