/*
 * Runnable on PlanPublishPostActivity: kind 0 refreshes the post preview and then shows the media
 * coach mark, and kind 1 updates the schedule time. Other kinds throw a NullPointerException.
 */
package unnamed;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

public final class PlanPublishRunnable implements Runnable {
    // Selects which action this shared runnable performs.
    public final int kind;
    /**
     * Cast to PlanPublishPostActivity each time run is called.
     */
    public final Object host;

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((PlanPublishPostActivity) this.host).updateScheduleTime();
                return;
            }
        } else {
            ((PlanPublishPostActivity) this.host).refreshPostPreview();
            ((PlanPublishPostActivity) this.host).showMediaCoachMark();
            return;
        }
    }

    public PlanPublishRunnable(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
