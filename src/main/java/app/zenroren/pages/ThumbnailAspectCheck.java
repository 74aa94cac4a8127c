/*
 * Checks the aspect ratio of a server post's first media thumbnail and reports through a
 * MediaRatioCallback. run loads the thumbnail with Glide and waits for it. Then, on the main
 * thread, it dismisses the activity's loading dialog and picks an outcome. A thumbnail that cannot
 * be loaded counts as valid. An out-of-range ratio shows the crop or video-size dialog, logs
 * crop_needed and calls onInvalid.
 */
package app.zenroren.pages;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.dialog.AppDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.network.models.Media;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class ThumbnailAspectCheck implements Runnable {
    public final MediaRatioChecker.MediaRatioCallback callback;
    public final BaseActivity context;
    public final PostResponse scheduledPost;

    @Override
    public final void run() {
        Float ratio;
        boolean valid;
        // Uses media.get(0), so a post with no media throws here before any callback.
        Uri uri = Uri.parse(((Media) this.scheduledPost.media.get(0)).getThumbnailUrl());
        BaseActivity baseActivity = this.context;
        Bitmap bitmap = null;
        try {
            // loads the thumbnail synchronously at its original size
            bitmap = Glide.with(baseActivity).asBitmap().load(uri).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception ignored) {
        }
        // null means the ratio is unknown; otherwise the value holds the result of the range
        // check.
        Boolean validRatio = null;
        if (bitmap != null) {
            ratio = Float.valueOf(((float) bitmap.getWidth()) / ((float) bitmap.getHeight()));
        } else {
            ratio = null;
        }
        if (ratio != null) {
            float floatValue = ratio.floatValue();
            // This is the same 0.8 to 1.91 inclusive range as MediaRatioChecker; a 1000x1000
            // thumbnail gives 1.0 and passes.
            if (floatValue >= 0.8f && floatValue <= 1.91f) {
                valid = true;
            } else {
                valid = false;
            }
            validRatio = Boolean.valueOf(valid);
        }
        final Boolean bool = validRatio;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // The loading dialog is dismissed first, on every path.
                ThumbnailAspectCheck.this.context.dismissLoadingDialog();
                // An unknown ratio, such as from a failed load, is let through as valid.
                if (bool == null) {
                    ThumbnailAspectCheck.this.callback.onValid();
                } else if (bool.booleanValue()) {
                    // A ratio in range calls onValid.
                    ThumbnailAspectCheck.this.callback.onValid();
                } else {
                    String mediaType;
                    FirebaseAnalytics firebaseAnalytics;
                    Bundle bundle;
                    // The crop dialog gets the full media URL from getUrl, not the thumbnail URL
                    // that was measured.
                    if (ThumbnailAspectCheck.this.scheduledPost.getMediaType() == ScheduledPost.MediaType.PHOTO) {
                        AppDialogs.show(AppDialogs.DialogType.CROP_IMAGE, ThumbnailAspectCheck.this.context, null, Uri.parse(((Media) ThumbnailAspectCheck.this.scheduledPost.media.get(0)).getUrl()));
                        mediaType = "photo";
                        firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                        bundle = new Bundle();
                    } else {
                        // Any media type other than PHOTO gets the video-size dialog.
                        AppDialogs.show(AppDialogs.DialogType.UNSUPPORTED_VIDEO_SIZE, ThumbnailAspectCheck.this.context);
                        mediaType = "video";
                        firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                        bundle = new Bundle();
                    }
                    bundle.putString("option_type", mediaType);
                    // This is the same crop_needed event and option_type tag that AspectRatioCheck
                    // logs.
                    firebaseAnalytics.logEvent("crop_needed", bundle);
                    ThumbnailAspectCheck.this.callback.onInvalid();
                }
            }
        });
    }

    public ThumbnailAspectCheck(PostResponse postResponse, BaseActivity baseActivity, MediaRatioChecker.MediaRatioCallback mediaRatioCallback) {
        this.scheduledPost = postResponse;
        this.context = baseActivity;
        this.callback = mediaRatioCallback;
    }
}
