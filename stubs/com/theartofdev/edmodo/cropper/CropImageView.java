// Stand-in for Android-Image-Cropper's CropImageView (not served on Maven Central): shows the image with the largest centred crop window of the chosen aspect ratio and crops the bitmap to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * The crop window stays fixed at the centre and the user cannot move or resize it by touch, unlike
 * the library's window, which the user drags.
 */
public class CropImageView extends ImageView {
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(0xAA000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Decodes the image in the background (scaled down to at most 2048 px a side) and shows it. */
    public void setImageUriAsync(final Uri uri) {
        // A failed load is only logged, whereas the library reports both success and error to its
        // OnSetImageUriCompleteListener.
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                android.util.Log.e("CropImageView", "Failed to load " + uri, e);
            }
            final Bitmap result = decoded;
            if (result != null) {
                post(() -> setImageBitmap(result));
            }
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * The window simply takes this ratio; the library also fixes the ratio and rejects values of
     * zero or below, and this stub has no such check.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    /** The largest centred window of the aspect ratio inside the bitmap, in bitmap pixels. */
    private Rect cropWindow() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = Math.round(w * (float) aspectRatioY / aspectRatioX);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * (float) aspectRatioX / aspectRatioY);
        }
        int left = (w - cropW) / 2;
        int top = (h - cropH) / 2;
        return new Rect(left, top, left + cropW, top + cropH);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = cropWindow();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(cropWindow());
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(window);
        image.offset(getPaddingLeft(), getPaddingTop());
        window.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(image.left, image.top, image.right, window.top, shade);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shade);
        canvas.drawRect(window, border);
    }
}
