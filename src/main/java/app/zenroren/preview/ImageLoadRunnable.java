/*
 * Shows a bitmap in the grid editor's zoomable image view, sizes the preview for a 3x3 grid and
 * sets the minimum scale type. Then it posts the tutorial runnable to the fragment's handler, so
 * the tutorial check runs as a later message, after these steps.
 */
package app.zenroren.preview;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageLoadRunnable implements Runnable {

    public final Bitmap bitmap;
    public final NineGridEditFragment fragment;

    public ImageLoadRunnable(Bitmap bitmap, NineGridEditFragment nineGridEditFragment) {
        this.bitmap = bitmap;
        this.fragment = nineGridEditFragment;
    }

    @Override
    public final void run() {
        NineGridEditFragment nineGridEditFragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        // The image view is read from the fragment at run time, so the fragment's view must
        // already be set up when this runs.
        SubsamplingScaleImageView subsamplingScaleImageView = nineGridEditFragment.scaleImageView;
        subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap));
        nineGridEditFragment.applyPreviewSize(NineGridEditFragment.GridSize.Size3x3);
        SubsamplingScaleImageView subsamplingScaleImageView2 = nineGridEditFragment.scaleImageView;
        subsamplingScaleImageView2.setMinimumScaleType(2);
        nineGridEditFragment.getHandler().post(new TutorialRunnable(nineGridEditFragment));
    }
}
