/*
 * Schedules the activity's post and uploads it in one step. It sets the scheduled time, calls
 * PostUploader, and stops with a generic error if no response comes back. On success, it updates
 * the stored post, deletes the draft that matches the response and posts a PostAccount event on
 * the EventBus. It then shows a toast, logs one post_scheduled event per account, requests a
 * messaging token if needed and finishes the activity.
 */
package app.zenroren.caption;

import android.os.Bundle;

import app.data.dao.AndroidUtils;
import app.data.dao.DraftDao;
import app.data.dao.PostDao;
import app.data.model.PostResponse;
import app.data.model.SocialAccount;
import app.model.PostAccount;
import app.zenroren.upload.PostUploader;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.service.AppFCMService;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class SchedulePostTask implements Runnable {
    public final PlanPublishPostActivity activity;
    public final long postId;

    public SchedulePostTask(PlanPublishPostActivity activity, long postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public final void run() {
        // Must be set before the upload so the uploaded post carries the new time.
        this.activity.getPost().scheduledTime = this.postId;
        PostResponse response = PostUploader.INSTANCE.uploadPost(this.activity.getPost());
        // A null response means the upload failed. The database is left unchanged, and the
        // activity stays open.
        if (response == null) {
            this.activity.dismissLoadingDialog();
            this.activity.showGenericError();
            return;
        } else {
            ((PostDao) this.activity.getServiceLazy().getValue()).update(this.activity.getPost());
            ((DraftDao) this.activity.getRepositoryLazy().getValue()).delete(response);
            // Broadcast only after both database writes, so listeners see the updated post and the
            // removed draft.
            EventBus.getDefault().post(new PostAccount());
        }

        this.activity.dismissLoadingDialog();
        AndroidUtils.showToast(this.activity, this.activity.getString(R.string.post_scheduled_success_toast), true);
        List<SocialAccount> accounts = this.activity.getPost().getAccounts();

        // Same cast assumption as in SchedulePostCallback: getAccounts must return an ArrayList.
        for (SocialAccount account : (ArrayList<SocialAccount>) accounts) {
            String postType = this.activity.getPost().mediaType.name();
            boolean autoPost = ((SwitchMaterial)this.activity.findViewCached(R.id.autoPostSwitch)).isChecked();
            SocialAccount.AccountType accountType = account.type;
            String source = this.activity.scheduleSource;
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            Bundle bundle = new Bundle();
            if (postType != null) {
                bundle.putString("post_type", postType);
            }
            // Unlike SchedulePostCallback, this path never adds file_size to the event.
            bundle.putString("feed_type", "post");
            if (accountType != null) {
                bundle.putString("account_type", accountType.name());
            }
            if (source != null) {
                bundle.putString("source", source);
            }
            bundle.putString("option_type", autoPost ? "auto_post" : "notification");
            analytics.logEvent("post_scheduled", bundle);
        }

        AppFCMService.requestTokenIfNeeded();
        this.activity.finishWithResult();
    }
}
