package app.core;

import app.zenroren.upload.UploadProgressNotification;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.observer.notification.UploadServiceNotificationHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds an upload service's progress notification on the channel id "UploadChannel".
 */
public final class UploadChannelFactory extends Lambda<UploadServiceNotificationHandler>
        implements Function1<UploadService, UploadServiceNotificationHandler> {
    public static final UploadChannelFactory instance = new UploadChannelFactory();

    public UploadChannelFactory() {
        super(1);
    }

    @Override
    public UploadServiceNotificationHandler invoke(UploadService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return new UploadProgressNotification(service, "UploadChannel");
    }
}
