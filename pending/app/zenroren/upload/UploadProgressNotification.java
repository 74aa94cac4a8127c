package app.zenroren.upload;

import android.app.Application;
import android.app.NotificationManager;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;

import java.util.Collection;
import java.util.Map;

import k0.i.b.l;

import kotlin.collections.CollectionsKt;

import net.gotev.uploadservice.UploadService;

public final class UploadProgressNotification extends UploadNotificationHandler {
    public UploadProgressNotification(UploadService service, String notificationChannelId) {
        super(service, notificationChannelId);
    }

    @Override
    public l updateNotification(NotificationManager notificationManager, l notificationBuilder, Map<String, UploadNotificationHandler.UploadTaskInfo> tasks) {
        Application app = PlannerApp.Accessors.getApp();
        int size = tasks.size();
        Collection<UploadNotificationHandler.UploadTaskInfo> values = tasks.values();
        int i = 0;
        // An empty map skips counting and leaves 0 in progress.
        if (!(values instanceof Collection) || !values.isEmpty()) {
            int i2 = 0;
            for (UploadNotificationHandler.UploadTaskInfo task : values) {
                if ((task.state == UploadNotificationHandler.UploadTaskState.InProgress) && (i2 = i2 + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            i = i2;
        }
        notificationBuilder.d(app.getString(R.string.scheduling_post_notification_title));
        notificationBuilder.c("Uploading " + size + " files, " + i + " in progress");
        notificationBuilder.e(2, true);
        notificationBuilder.g(size, size - i, false);
        notificationBuilder.w.icon = R.drawable.ic_app_icon_chevron;
        return notificationBuilder;
    }
}
