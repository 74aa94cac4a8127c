/*
 * Shows one image and derives edited versions of it by filter, square padding, border, square fit
 * and rotation. Each edit method starts from originalBitmap, never editedBitmap, so a new edit
 * replaces the last one instead of stacking on it, and originalBitmap must be set before any of
 * them runs. Results go out through setEditedBitmap, and setProcessor and setOriginalBitmap queue
 * applyProcessor, so all of this lands on the UI thread after the call returns.
 */
package com.dalnera.zenroren.ui.editimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnera.zenroren.R;

import app.editimage.filter.SetBitmapRunnable;
import app.data.dao.AndroidUtils;
import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Edit Image View.
 *  - This view displays the image.
 *  - Can apply a filter processor to the image.
 *  - Can pad the image to square.
 */
public class EditImageView extends FrameLayout {

    @BindView(R.id.imageView)
    public ImageView imageView;
    public Bitmap originalBitmap, editedBitmap;
    public Filter processor = null;

    /**
     * A single fixed instance, so removeCallbacks in setProcessor can find and drop an apply that
     * is still waiting in the queue.
     */
    public final Runnable applyRunnable = this::applyProcessor;

    public EditImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // With this as root, the layout is attached to this view and returned, so ButterKnife
        // finds imageView inside it.
        ButterKnife.bind(this, FrameLayout.inflate(context, R.layout.view_edit_image, this));
    }

    /* Image Helper functions */

    public void applyProcessor() {
        // apply the filter to bitmap
        Bitmap bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The copy is mutable ARGB_8888, so the filter works on it while originalBitmap stays as
        // it was for later calls.
        if (processor != null){
            bitmap = processor.processFilter(bitmap);
        }
        setEditedBitmap(bitmap);
    }

    /**
     * Draws into a square whose side is the screen width, filled with color; the longer image side
     * shrinks by letterbox steps of dpToPx(10) and the image is centred. Example: with screen
     * width 1080 and dpToPx returning 30, letterbox 2 turns a 600x1200 image into 510x1020 drawn
     * at (285, 30).
     */
    public void padToSquare(int letterbox, int color) {
        Bitmap outputBitmap = Bitmap.createBitmap(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(color);

        Bitmap scaledBitmap;
        if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
            // image is taller than wide
            // we need to scale the image to fit the square by height.
            float ratio = (float) originalBitmap.getWidth() / (float) originalBitmap.getHeight();
            // letterbox must keep drawWidth above zero in every branch, since createScaledBitmap
            // rejects non-positive sizes.
            int drawWidth = AndroidUtils.getScreenWidth() - (letterbox * AndroidUtils.dpToPx(getContext(), 10));
            int drawHeight = drawWidth;
            int width = (int) (ratio * drawWidth);
            int height = drawHeight;
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
        } else if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            // image is wider than tall
            // we need to scale the image to fit the square by width
            float ratio = (float) originalBitmap.getHeight() / (float) originalBitmap.getWidth();
            int drawWidth = AndroidUtils.getScreenWidth() - (letterbox * AndroidUtils.dpToPx(getContext(), 10));
            int drawHeight = drawWidth;
            int width = drawWidth;
            int height = (int) (ratio * drawHeight);
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
        } else {
            // image is already square
            int drawWidth = AndroidUtils.getScreenWidth() - (letterbox * AndroidUtils.dpToPx(getContext(), 10));
            int drawHeight = drawWidth;
            int width = drawWidth;
            int height = drawHeight;
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
        }

        // center the scaled image
        int xPos = (AndroidUtils.getScreenWidth() - scaledBitmap.getWidth()) / 2;
        int yPos = (AndroidUtils.getScreenWidth() - scaledBitmap.getHeight()) / 2;
        canvas.drawBitmap(scaledBitmap, xPos, yPos, null);

        setEditedBitmap(outputBitmap);
    }

    /**
     * Keeps the original's size: the image, shrunk by border pixels on each side, is drawn at
     * (border, border) over a fill of color. Example: size 3 with dpToPx(2) returning 6 gives
     * border 18, so 1000x800 is drawn as 964x764; 2*border must stay below both sides.
     */
    public void addBorder(int size, int color) {
        Bitmap outputBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(color);

        int border = size * AndroidUtils.dpToPx(getContext(), 2);
        int width = originalBitmap.getWidth() - (2 * border);
        int height = originalBitmap.getHeight() - (2 * border);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);

        canvas.drawBitmap(scaledBitmap, border, border, null);

        setEditedBitmap(outputBitmap);
    }

    /**
     * Fits the whole image into a screen-width square filled with testColor, its longer side
     * becoming the screen width, so nothing is cut. Example: on a 1080 screen a 1600x900 image
     * becomes 1080x607 drawn at (0, 236).
     */
    public void cropToSquare(int testColor) {
        Bitmap outputBitmap = Bitmap.createBitmap(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(testColor);

        Bitmap scaledBitmap;
        int drawWidth, drawHeight;
        if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
            // image is taller than wide
            // we need to scale the image to fit the screen by height.
            float ratio = (float) originalBitmap.getWidth() / (float) originalBitmap.getHeight();
            drawWidth = (int) (ratio * AndroidUtils.getScreenWidth());
            drawHeight = AndroidUtils.getScreenWidth();
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, drawWidth, drawHeight, false);
        } else if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            // image is wider than tall
            // we need to scale the image to fit the screen by width
            float ratio = (float) originalBitmap.getHeight() / (float) originalBitmap.getWidth();
            drawWidth = AndroidUtils.getScreenWidth();
            drawHeight = (int) (ratio * AndroidUtils.getScreenWidth());
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, drawWidth, drawHeight, false);
        } else {
            // image is already square
            AndroidUtils.showToast(getContext(), getContext().getString(R.string.image_already_square), true);
            // A square image only gets a toast; nothing is posted, so the edited image is left as
            // it was.
            return;
        }

        // center the scaled image
        int xPos = (AndroidUtils.getScreenWidth() - scaledBitmap.getWidth()) / 2;
        int yPos = (AndroidUtils.getScreenWidth() - scaledBitmap.getHeight()) / 2;
        canvas.drawBitmap(scaledBitmap, xPos, yPos, null);

        setEditedBitmap(outputBitmap);
    }

    /**
     * Rotates originalBitmap by the given degrees; createBitmap sizes the result to the rotated
     * bounds, so 90 turns 800x600 into 600x800. Calls do not add up, as each starts again from the
     * original.
     */
    public void rotate(int by) {
        Bitmap sourceBitmap = originalBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(by);

        Bitmap destBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        setEditedBitmap(destBitmap);
    }

    /* Setters and getters */

    private void setEditedBitmap(Bitmap bitmap) {
        // View.post runs the runnable later on the UI thread, so the result is handed over only
        // after the edit method returns.
        post(new SetBitmapRunnable(this, bitmap));
    }

    /**
     * Repeated calls before the queue runs leave one pending apply, which reads whichever
     * processor was set last.
     */
    public synchronized void setProcessor(Filter processor) {
        this.processor = processor;

        removeCallbacks(applyRunnable);
        post(applyRunnable);
    }

    public Bitmap getEditedImage() {
        // Falls back to the original while no edited bitmap is set.
        return editedBitmap == null ? originalBitmap : editedBitmap;
    }
    
    /**
     * Null drops an edit that was not applied, so the original shows again.
     */
    public void setEditedImage(Bitmap editedImage) {
        this.editedBitmap = editedImage;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
        // Queues an apply with no filter, so an unfiltered copy of the new original is posted.
        setProcessor(null);
    }
}
