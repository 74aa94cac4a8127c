/*
 * Handles the result of an asynchronous schedule request. On error, it closes the loading dialog
 * and shows a generic error. On success, it stores the schedule time and upload info on the post,
 * shows a success toast and logs one analytics event per account. It then requests a messaging
 * token if needed and closes the activity with a result.
 */
package app.zenroren.caption;

import android.os.Bundle;

import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.data.model.UploadInfo;
import app.zenroren.pages.ResultListener;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.service.AppFCMService;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SchedulePostCallback implements ResultListener<UploadInfo> {
    public final PlanPublishPostActivity activity;
    public final long postId;

    public SchedulePostCallback(PlanPublishPostActivity activity, long postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onError(Throwable error) {
        this.activity.dismissLoadingDialog();
        this.activity.showGenericError();
    }

    @Override
    public void onResult(UploadInfo uploadInfo) {
        this.activity.dismissLoadingDialog();
        // The value passed in as postId is written as the post's scheduled time.
        this.activity.getPost().scheduledTime = this.postId;
        this.activity.getPost().uploadInfo = uploadInfo;
        AndroidUtils.showToast(this.activity, this.activity.getString(R.string.post_scheduled_success_toast), true);
        List<SocialAccount> accounts = this.activity.getPost().getAccounts();

        // Assumes getAccounts returns an ArrayList; any other List type makes this cast throw.
        // With no accounts, no events are logged, but the toast, token request and finish still
        // happen.
        for (SocialAccount account : (ArrayList<SocialAccount>) accounts) {
            String mediaType = this.activity.getPost().mediaType.name();
            File file = new File(this.activity.getPost().mediaUrl);
            // -1 marks that the size could not be computed, so file_size is left out of the event.
            int size = -1;
            try {
                // file size in whole megabytes, rounded up
                size = (int) (float) Math.ceil(file.length() / 1024.0F / 1024);
            } catch (Exception e) {
                // size stays -1 and is not reported
            }
            // The switch state is read for each account, but it is the same value for every event.
            boolean autoPost = ((SwitchMaterial)this.activity.findViewCached(R.id.autoPostSwitch)).isChecked();
            SocialAccount.AccountType accountType = account.type;
            String source = this.activity.scheduleSource;
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            Bundle bundle = new Bundle();
            if (mediaType != null) {
                bundle.putString("post_type", mediaType);
            }
            bundle.putString("feed_type", "post");
            if (size != -1) {
                bundle.putString("file_size", String.valueOf(size));
            }
            if (accountType != null) {
                bundle.putString("account_type", accountType.name());
            }
            if (source != null) {
                bundle.putString("source", source);
            }
            // Auto-post on is reported as auto_post, off as notification.
            bundle.putString("option_type", autoPost ? "auto_post" : "notification");
            analytics.logEvent("post_scheduled", bundle);
        }

        // Runs only after all events are logged, and before the activity finishes.
        AppFCMService.requestTokenIfNeeded();
        this.activity.finishWithResult();
    }
}
