/*
 * Writes a 90x90 PNG whose top-left 30x30 square is red and the rest blue, then opens the split
 * screen on its path. It waits until the zoomable preview is ready and presses the split button.
 * It then reads the nine tile paths from the result intent. The red corner must sit in tiles[8]
 * and the blue bottom-right in tiles[0], so the returned list runs from the last tile to the
 * first.
 */
package com.dalnera.zenroren.ui.splitphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Splitting a square photo into a 3x3 grid of posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NineGridActivityTest {

    @Test
    public void splitsThePhotoIntoNinePostsLastTileFirst() throws Exception {
        // A square photo whose top-left ninth is red and the rest blue.
        Bitmap photo = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        // ARGB order: 0xFF0000FF is opaque blue, and 0xFFFF0000 below is opaque red.
        photo.eraseColor(0xFF0000FF);
        Paint red = new Paint();
        red.setColor(0xFFFF0000);
        // 30 is 90 / 3, so the red rectangle covers exactly the top-left cell of a 3x3 grid.
        new Canvas(photo).drawRect(0, 0, 30, 30, red);
        File file = new File(PlannerApp.getApp().getFilesDir(), "grid.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pure colors survive for the exact pixel checks below; the
            // quality argument is ignored for this format.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(PlannerApp.getApp(), NineGridActivity.class).putExtra("image_path", file.getPath());
        Activity activity = Robolectric.buildActivity(NineGridActivity.class, intent).setup().get();
        SubsamplingScaleImageView preview = activity.findViewById(R.id.scale_image_view);
        // The screen draws its frames: readiness comes with the first draw after the image is set.
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window into an offscreen 720x1280 canvas, because the preview
        // turns ready only with a draw after its image is set. Polling isReady alone would never
        // see it change.
        assertTrue(SignedIn.await(() -> {
            activity.getWindow().getDecorView().draw(screen);
            return preview.isReady();
        }));

        activity.findViewById(R.id.btnChopImage).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String[] tiles = shadowOf(activity).getResultIntent().getStringArrayExtra("image_path_list");
        assertEquals(9, tiles.length);
        // The top-left tile is last in the list and the bottom-right tile is first, which is what
        // the test name states.
        Bitmap topLeft = BitmapFactory.decodeFile(tiles[8]);
        Bitmap bottomRight = BitmapFactory.decodeFile(tiles[0]);
        assertEquals(topLeft.getWidth(), topLeft.getHeight());
        assertEquals(topLeft.getWidth(), bottomRight.getWidth());
        // Sampling at the tile's centre keeps the check away from edges, where scaling may blend
        // red into blue. For a 30-pixel tile that point is (15, 15).
        int middle = topLeft.getWidth() / 2;
        assertEquals(0xFFFF0000, topLeft.getPixel(middle, middle));
        assertEquals(0xFF0000FF, bottomRight.getPixel(middle, middle));
    }
}
