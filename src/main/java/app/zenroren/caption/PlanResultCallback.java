/*
 * Refreshes the activity's hashtag groups after a result arrives, whatever its value; errors are
 * ignored.
 */
package app.zenroren.caption;

import app.zenroren.pages.ResultListener;

public final class PlanResultCallback implements ResultListener {
    public final ScheduleBaseActivity owner;

    public PlanResultCallback(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a Boolean: any other type throws ClassCastException, and null fails
        // on unboxing.
        boolean result = ((Boolean) obj).booleanValue();
        int flag = ScheduleBaseActivity.initialFlag;
        this.owner.refreshHashtagGroups();
    }

    @Override
    public void onError(Throwable th) {
    }
}
