/*
 * Takes an edited post, makes it the activity's post and redraws its preview. It then queues a
 * PostUpdateTask on the database write executor and shows a "media updated" toast.
 */
package app.zenroren.caption;

import app.data.dao.AndroidUtils;
import app.data.model.ScheduledPost;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PostMediaUpdateHandler extends Lambda<Unit> implements Function1<ScheduledPost, Unit> {
    public final PlanPublishPostActivity activity;

    public PostMediaUpdateHandler(PlanPublishPostActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(ScheduledPost post) {
        PlanPublishPostActivity activity = this.activity;
        activity.post = post;
        activity.refreshPostPreview();
        // The task runs later on the executor. The toast on the next line can therefore show
        // before updateScheduleTime has run.
        AppDb.writeExecutor.submit(new PostUpdateTask(this));
        AndroidUtils.showToast(this.activity, this.activity.getString(R.string.post_media_updated), true);

        return Unit.INSTANCE;
    }

}
