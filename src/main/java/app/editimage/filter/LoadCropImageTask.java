package app.editimage.filter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Downloads a remote image for the crop screen off the UI thread, then shows it with the square
 * ratio selected. A failed download ends the screen with result 204.
 */
public final class LoadCropImageTask implements Runnable {
    public final CropImageActivity activity;
    public final Uri uri;

    public LoadCropImageTask(CropImageActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap loaded = null;
        try {
            loaded = Glide.with(activity).asBitmap().load(uri).submit().get();
        } catch (Exception e) {
            // a failed download leaves the bitmap null
        }
        final Bitmap bitmap = loaded;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout) activity.findCachedView(R.id.loadingLoading)).setVisibility(View.GONE);
                if (bitmap == null) {
                    activity.setResult(204);
                    activity.finish();
                    return;
                }
                ((CropImageView) activity.findCachedView(R.id.cropImageView)).setImageBitmap(bitmap);
                activity.findCachedView(R.id.squareLayout).performClick();
            }
        });
    }
}
