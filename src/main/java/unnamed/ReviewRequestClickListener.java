/*
 * Click handler for a rate-us dialog. Variant 0 starts the Play in-app review. It asks a
 * ReviewManager for review info, shows a loading dialog while it waits, and hands that dialog, the
 * manager and the activity to ReviewRequestListener, which runs when the request task completes.
 * It then records never_show_rate_us_card as true and closes the rate-us dialog. Variant 1 only
 * closes the dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import app.zenroren.pages.ReviewRequestListener;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.pages.DialogHelper;

import com.afollestad.materialdialogs.MaterialDialog;


public final class ReviewRequestClickListener implements View.OnClickListener {
    public final int variant;


    /**
     * The second argument is the activity and the third is the dialog, which must be an Activity
     * and a MaterialDialog when clicked.
     */
    public ReviewRequestClickListener(int arg, Object secondary, Object primary) {
        this.variant = arg;
        this.context = secondary;
        this.dialog = primary;
    }

    public final Object context;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Activity activity = (Activity) this.context;
                Intrinsics.checkNotNullParameter(activity, "context");
                Context applicationContext = activity.getApplicationContext();
                // Falls back to the activity itself when it returns no application context.
                Context reviewContext = applicationContext == null ? activity : applicationContext;

                ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                Task<ReviewInfo> requestTask = reviewManager.requestReviewFlow();
                // The loading dialog is shown before the listener is attached, and the listener
                // receives it.
                AlertDialog loadingDialog = DialogHelper.showProgressDialog(activity, activity.getString(R.string.generic_loading_message));
                requestTask.addOnCompleteListener(new ReviewRequestListener(loadingDialog, reviewManager, activity));
                // The flag is written right away, before the asynchronous review request
                // completes, so it is set even if that request later fails.
                AndroidUtils.putBoolean("never_show_rate_us_card", true);
                ((MaterialDialog) this.dialog).dismiss();
                return;
            case 1:
                ((MaterialDialog) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
