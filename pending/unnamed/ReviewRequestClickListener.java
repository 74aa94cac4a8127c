package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.pages.DialogHelper;
import app.util.ReviewFlowListener;

import d.a.a.d_2;

import java.util.concurrent.Executor;

public final class ReviewRequestClickListener implements View.OnClickListener {
    public final int variant;


    /**
     * Argument order matters. The second argument becomes context, which variant 0 casts to
     * Activity. The third becomes the dialog.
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
                r0.r.c.j.e(activity, "context");
                int wrapperActivityField = PlayCoreDialogWrapperActivity.i;
                d.j.b.e.a_2.S(activity.getPackageManager(), new ComponentName(activity.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                Context applicationContext = activity.getApplicationContext();
                // If there is no application context, the activity itself is used, so
                // reviewContext is never null here.
                Context reviewContext = applicationContext == null ? activity : applicationContext;

                d.j.b.f.a.f.c reviewManager = new d.j.b.f.a.f.c(new d.j.b.f.a.f.h(reviewContext));
                r0.r.c.j.d(reviewManager, "ReviewManagerFactory.create(context)");
                d.j.b.f.a.f.h reviewService = reviewManager.a;
                d.j.b.f.a.d.f logger = d.j.b.f.a.f.h.c;
                logger.b(4, "requestInAppReview (%s)", new Object[]{reviewService.b});
                d.j.b.f.a.h.r requestTask;
                // Without a service connection, the task is failed at once with an e error and the
                // service is never called.
                if (reviewService.a == null) {
                    logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
                    d.j.b.f.a.f.e error = new d.j.b.f.a.f.e();
                    requestTask = new d.j.b.f.a.h.r();
                    requestTask.b(error);
                } else {
                    d.j.b.f.a.h.n taskSource = new d.j.b.f.a.h.n<>();
                    reviewService.a.a(new d.j.b.f.a.f.f(reviewService, taskSource, taskSource));
                    requestTask = taskSource.a;
                }

                r0.r.c.j.d(requestTask, "manager.requestReviewFlow()");
                // The progress dialog is shown before the listener is attached. It is handed to
                // ReviewFlowListener together with the manager and the activity.
                k0.b.c.g loadingDialog = DialogHelper.showProgressDialog(activity, activity.getString(R.string.generic_loading_message));
                ReviewFlowListener listener = new ReviewFlowListener<>(loadingDialog, reviewManager, activity);
                Executor executor = d.j.b.f.a.h.e.a;
                requestTask.b.a(new d.j.b.f.a.h.g<>(executor, listener));
                requestTask.c();
                // The flag is written on click, before the review flow reports anything, so it is
                // set even if the flow fails.
                AndroidUtils.putBoolean("never_show_rate_us_card", true);
                ((d_2) this.dialog).dismiss();
                return;
            // Variant 1 only dismisses the dialog.
            case 1:
                ((d_2) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
