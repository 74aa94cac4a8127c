/*
 * Loads a bitmap from a Uri with a blocking Glide request, hands it to the activity as the edit
 * bitmap or shows the generic error when loading fails, and dismisses the loading dialog in both
 * cases.
 */
package app.editimage.filter;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dalnera.zenroren.ui.editimage.EditImagePostActivity;


/**
 * Loads a bitmap from a Uri.
 */
public final class UriBitmapLoader implements Runnable {

    public final EditImagePostActivity activity;

    public final Uri uri;

    public UriBitmapLoader(EditImagePostActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Bitmap loadedBitmap = null;
        try {
            // Integer.MIN_VALUE for both sizes requests the original dimensions, and get() blocks
            // until the load ends.
            loadedBitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(uri)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            // a failed load leaves the bitmap null
        }

        if (loadedBitmap == null) {
            activity.showGenericError();
        } else {
            int viewId = EditImagePostActivity.NONE;
            activity.setEditBitmap(loadedBitmap);
        }

        // Reached on success and failure alike, so the loading dialog is dismissed whatever the
        // outcome.
        activity.dismissLoadingDialog();
    }



}
