/*
 * Checks a scheduled post's local media file against the allowed aspect ratio and reports the
 * outcome through a MediaRatioChecker.MediaRatioCallback. The file is measured on whatever thread
 * calls run. The result is then passed to ThreadUtils.runOnMainThread, where the dialogs,
 * analytics and callback are handled. A failing photo opens a crop dialog for the file and a
 * failing video opens a size warning. In both cases the callback then receives onInvalid after the
 * dialog is shown.
 */
package app.zenroren.pages;

import android.net.Uri;
import android.os.Bundle;

import app.data.model.ScheduledPost;
import app.dialog.AppDialogs;
import app.zenroren.fragment.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.io.File;

public final class AspectRatioCheck implements Runnable {
    public final MediaRatioChecker.MediaRatioCallback callback;
    public final BaseActivity context;
    public final ScheduledPost post;

    public AspectRatioCheck(ScheduledPost scheduledPost, MediaRatioChecker.MediaRatioCallback mediaRatioCallback, BaseActivity baseActivity) {
        this.post = scheduledPost;
        this.callback = mediaRatioCallback;
        this.context = baseActivity;
    }

    @Override
    public final void run() {
        // post.mediaUrl is read here as a local file path, not a URL. The check accepts a
        // width-to-height ratio from 0.8 to 1.91 inclusive, so 1080x1350 passes and 1080x1920
        // fails.
        final boolean isValidAspectRatio = MediaRatioChecker.isValidAspectRatio(new File(this.post.mediaUrl), this.post.mediaType);
        // The branches below show dialogs on the activity, so they are routed through the main
        // thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                AppDialogs.DialogType dialogType;
                // A ratio in range calls onValid and shows no dialog.
                if (isValidAspectRatio) {
                    AspectRatioCheck.this.callback.onValid();
                    return;
                }
                String mediaType;
                FirebaseAnalytics firebaseAnalytics;
                Bundle bundle;
                // Any media type other than PHOTO takes the video branch, including carousels.
                if (AspectRatioCheck.this.post.mediaType == ScheduledPost.MediaType.PHOTO) {
                    dialogType = AppDialogs.DialogType.CROP_IMAGE;
                    AppDialogs.show(dialogType, AspectRatioCheck.this.context, null, Uri.fromFile(new File(AspectRatioCheck.this.post.mediaUrl)));
                    mediaType = "photo";
                    firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    bundle = new Bundle();
                } else {
                    dialogType = AppDialogs.DialogType.UNSUPPORTED_VIDEO_SIZE;
                    AppDialogs.show(dialogType, AspectRatioCheck.this.context);
                    mediaType = "video";
                    firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    bundle = new Bundle();
                }
                bundle.putString("option_type", mediaType);
                // Logs crop_needed tagged photo or video before calling onInvalid.
                firebaseAnalytics.logEvent("crop_needed", bundle);
                AspectRatioCheck.this.callback.onInvalid();
            }
        });
    }
}
