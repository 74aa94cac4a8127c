/*
 * Runnable queued by PostMediaUpdateHandler. It reaches the activity through that handler and asks
 * it to update the schedule time.
 */
package app.zenroren.caption;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

public final class PostUpdateTask implements Runnable {
    public final PostMediaUpdateHandler owner;

    public PostUpdateTask(PostMediaUpdateHandler owner) {
        this.owner= owner;
    }

    @Override
    public final void run() {
        this.owner.activity.updateScheduleTime();
    }
}
