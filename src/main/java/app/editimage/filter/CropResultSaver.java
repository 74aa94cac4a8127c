/*
 * Does the file work on whichever thread calls run and hands the outcome to the UI thread. run
 * compresses the bitmap as a quality-100 JPEG into a newly named file. It then posts one step that
 * closes the loading dialog, sets the activity result from whether a file was saved, and finishes
 * the activity.
 */
package app.editimage.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalnera.zenroren.ui.editimage.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Writes the cropped image to a file under filesDir/tmp off the UI thread and returns its path
 * under "cropped_image_path" (RESULT_OK). A failed write returns 204.
 */
public final class CropResultSaver implements Runnable {
    public final CropImageActivity activity;
    public final Bitmap bitmap;

    public CropResultSaver(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // file stays null unless compress and close both finish without throwing, and null is what
        // picks the failure result below.
        File file = null;
        try {
            File dir = new File(activity.getFilesDir(), "tmp");
            dir.mkdirs();
            // A random UUID name gives each save its own file, so an earlier crop's file is not
            // overwritten.
            File out = new File(dir, UUID.randomUUID().toString() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } finally {
                // The stream is closed even when compress throws; a throw from either ends up in
                // the catch with file still null.
                stream.close();
            }
            file = out;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to a final local so the anonymous UI-thread Runnable can read it.
        final File saved = file;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed on both outcomes, before the result is set and the
                // screen finishes.
                activity.dismissLoadingDialog();
                if (saved == null) {
                    activity.setResult(204);
                } else {
                    Intent data = new Intent();
                    data.putExtra("cropped_image_path", saved.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, data);
                }
                activity.finish();
            }
        });
    }
}
