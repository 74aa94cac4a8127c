/*
 * Keeps a single ongoing notification for all upload tasks of the upload service library,
 * rewritten each time the library calls updateNotification with the current task map. It shows how
 * many tasks exist and how many are still running, with a progress bar over the finished ones.
 */
package app.zenroren.upload;

import android.app.Application;
import android.app.NotificationManager;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;

import java.util.Collection;
import java.util.Map;

import androidx.core.app.NotificationCompat;

import kotlin.collections.CollectionsKt;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.observer.task.AbstractSingleNotificationHandler;

public final class UploadProgressNotification extends AbstractSingleNotificationHandler {
    public UploadProgressNotification(UploadService service, String notificationChannelId) {
        super(service);
    }

    @Override
    public NotificationCompat.Builder updateNotification(NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder, Map<String, AbstractSingleNotificationHandler.TaskData> tasks) {
        Application app = PlannerApp.Accessors.getApp();
        int size = tasks.size();
        Collection<AbstractSingleNotificationHandler.TaskData> values = tasks.values();
        int i = 0;
        if (!(values instanceof Collection) || !values.isEmpty()) {
            int i2 = 0;
            for (AbstractSingleNotificationHandler.TaskData task : values) {
                // Counts tasks whose status is InProgress; the throw on a negative count only
                // guards integer overflow.
                if ((task.getStatus() == AbstractSingleNotificationHandler.TaskStatus.InProgress) && (i2 = i2 + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            i = i2;
        }
        notificationBuilder.setContentTitle(app.getString(R.string.scheduling_post_notification_title));
        notificationBuilder.setContentText("Uploading " + size + " files, " + i + " in progress");
        notificationBuilder.setOngoing(true);
        // The bar's maximum is the number of tasks and its value the finished ones. For example, 4
        // tasks with 1 in progress show "Uploading 4 files, 1 in progress" and a bar at 3 of 4.
        notificationBuilder.setProgress(size, size - i, false);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_icon_chevron);
        return notificationBuilder;
    }
}
