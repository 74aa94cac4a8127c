/*
 * Opens the photo editor on a generated solid-gray PNG and checks that a filter followed by a
 * quarter-turn rotation both reach the file the editor saves. The test reads the editor's preview
 * bitmap (editedBitmap) and its committed bitmap (getOriginalBitmap) between steps. Apply copies
 * the filtered preview into the committed bitmap, and the rotation is then applied on top of it.
 * The saved file's path comes back in the result intent's "file_path" extra, and the test decodes
 * it to compare its size and color with what was committed.
 */
package com.dalnera.zenroren.ui.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Editing a story photo: a filter of the active pack, a rotation, then Done saves the edited file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImagePostActivityTest {

    /**
     * Writes a single-color PNG of the given size to the app's files directory and returns it. The
     * name depends only on the size, so a second call with the same size overwrites the file. PNG
     * is lossless and ignores the quality argument, so every pixel keeps exactly the given color.
     */
    static File photo(int width, int height, int color) throws Exception {
        File file = new File(PlannerApp.getApp().getFilesDir(), "photo-" + width + "x" + height + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void filterAndRotateThenSaveTheEditedFile() throws Exception {
        // Every later pixel check compares against this color; any value other than this one shows
        // that the filter changed the image.
        File source = photo(40, 60, 0xFF808080);
        PostDraft story = new PostDraft(0, source.getPath(), ScheduledPost.MediaType.PHOTO);
        Intent intent = new Intent(PlannerApp.getApp(), EditImagePostActivity.class).putExtra("story", story);
        EditImagePostActivity activity = Robolectric.buildActivity(EditImagePostActivity.class, intent).setup().get();
        EditImageView editor = EditImagePostActivity.getEditImageView(activity);
        RecyclerView filters = activity.findViewById(R.id.filtersRecyclerView);
        // Position 1 is bound below, so the adapter must hold more than one item, and the original
        // bitmap must be loaded before a filter can act on it. The assertion fails if either
        // condition never holds.
        assertTrue(SignedIn.await(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() > 1 && editor.getOriginalBitmap() != null));

        // A filter thumbnail, then Apply.
        RecyclerView.ViewHolder thumb = filters.getAdapter().createViewHolder(filters, filters.getAdapter().getItemViewType(1));
        // The holder is created and bound by hand instead of being taken from the laid-out list,
        // so clicking its thumbnail runs whatever click handling the adapter binds for position 1.
        filters.getAdapter().bindViewHolder(thumb, 1);
        thumb.itemView.findViewById(R.id.thumbnail).performClick();
        // At first only the preview bitmap changes; the committed bitmap keeps the source color
        // until Apply.
        assertTrue(SignedIn.await(() -> editor.editedBitmap.getPixel(20, 30) != 0xFF808080));
        activity.findViewById(R.id.applyChanges).performClick();
        assertTrue(SignedIn.await(() -> editor.getOriginalBitmap().getPixel(20, 30) != 0xFF808080));
        // This committed, filtered color is the value the saved file must still carry after
        // rotation.
        int filtered = editor.getOriginalBitmap().getPixel(20, 30);
        // Drains work posted to the main looper by Apply before the rotation starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Rotate a quarter turn.
        activity.findViewById(R.id.rotateImageOption).performClick();
        // A quarter turn swaps the 40×60 dimensions, so a width of 60 shows that the rotation ran.
        assertTrue(SignedIn.await(() -> editor.editedBitmap.getWidth() == 60));

        // The assertions that follow show that this menu item saves the edit, finishes the
        // activity with RESULT_OK and returns the file path.
        shadowOf(activity).clickMenuItem(1);
        assertTrue(SignedIn.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("file_path"));
        assertEquals(60, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // OR-ing in 0xFF000000 forces the alpha byte to opaque, so only the color channels are
        // compared. The trailing 0 selects the delta overload, which here requires an exact match.
        assertEquals(filtered, saved.getPixel(30, 20) | 0xFF000000, 0);
    }
}
