/*
 * Opens the crop screen on a 40x60 photo, picks the 4:5 ratio and saves. It checks that the screen
 * finishes with RESULT_OK and a file path, and that the saved file has the cropped size.
 */
package com.dalnera.zenroren.ui.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Cropping a photo to 4:5, as the image editor's crop option opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void cropsToTheChosenRatioAndReturnsTheSavedFile() throws Exception {
        // The source photo is 40 wide and 60 tall, so a 4:5 crop can keep the full width.
        File source = EditImagePostActivityTest.photo(40, 60, 0xFF3366CC);
        Intent intent = new Intent(PlannerApp.getApp(), CropImageActivity.class).putExtra("image_uri", Uri.fromFile(source));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        CropImageView cropView = activity.findViewById(R.id.cropImageView);
        // Waits until the crop view has loaded the image; the ratio buttons act on it only after
        // that.
        assertTrue(SignedIn.await(() -> cropView.getCroppedImage() != null));

        activity.findViewById(R.id._45Layout).performClick();
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("cropped_image_path"));
        // Worked size: the full width 40 at 4:5 gives a height of 40 * 5 / 4 = 50, which fits
        // within 60.
        assertEquals(40, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
    }
}
