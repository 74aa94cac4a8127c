/*
 * Decides whether a local photo or video has a width-to-height ratio from 0.8 to 1.91 inclusive.
 * Videos are measured from their metadata with rotation applied. Any other type is measured from
 * decoded image bounds, without loading the pixels. If a video cannot be read, the ratio stays at
 * -1 and is rejected.
 */
package app.zenroren.pages;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.data.model.ScheduledPost;
import com.dalnera.zenroren.PlannerApp;

import java.io.File;

public final class MediaRatioChecker {
    public static final boolean isValidAspectRatio(File file, ScheduledPost.MediaType mediaType) {
        float f = -1.0f;
        if (mediaType == ScheduledPost.MediaType.VIDEO) {
            PlannerApp app = PlannerApp.Accessors.getApp();
            Uri fromFile = Uri.fromFile(file);
            int[] videoSize;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(app, fromFile);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // Missing width or height metadata becomes 0, which ends as the 0/0 NaN rejected
                // below.
                int videoWidth = width != null ? Integer.parseInt(width) : 0;
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                int videoHeight = height != null ? Integer.parseInt(height) : 0;
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                int videoRotation = rotation != null ? Integer.parseInt(rotation) : 0;
                // A rotation of 90 or 270 swaps the sides. For example, 1920x1080 stored with
                // rotation 90 becomes 1080x1920, a ratio of 0.5625, which fails.
                videoSize = videoRotation % 180 != 0
                        ? new int[]{videoHeight, videoWidth}
                        : new int[]{videoWidth, videoHeight};
            } catch (Exception e) {
                e.printStackTrace();
                videoSize = null;
            } finally {
                try {
                    // release runs in finally, so the retriever is freed on both success and
                    // failure; errors from release itself are only logged.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (videoSize != null) {
                f = ((float) videoSize[0]) / ((float) videoSize[1]);
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding bounds only fills outWidth and outHeight without allocating the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            f = ((float) options.outWidth) / ((float) options.outHeight);
        }
        // a NaN ratio (zero size) is rejected as well
        if (!(f >= 0.8f) || !(f <= 1.91f)) {
            // A 1080x1350 image gives exactly 0.8 and passes, while a zero height with a nonzero
            // width gives Infinity and fails.
            return false;
        }
        return true;
    }

    /**
     * Outcome of a ratio check; AspectRatioCheck and ThumbnailAspectCheck call exactly one of
     * these methods per run.
     */
    public interface MediaRatioCallback {
        void onValid();

        void onInvalid();
    }
}
