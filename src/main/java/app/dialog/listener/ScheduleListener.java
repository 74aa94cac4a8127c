package app.dialog.listener;

/**
 * A screen whose schedule can be reloaded on request.
 */
public interface ScheduleListener {
    void onRefresh();
}
