/*
 * Supplies the upload service with its task observer. Given an UploadService, it builds a new
 * UploadProgressNotification tied to that service and the channel id UploadChannel. Each call
 * returns a new observer.
 */
package app.core;

import app.zenroren.upload.UploadProgressNotification;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.observer.task.UploadTaskObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadChannelFactory extends Lambda<UploadTaskObserver>
        implements Function1<UploadService, UploadTaskObserver> {
    public static final UploadChannelFactory instance = new UploadChannelFactory();

    public UploadChannelFactory() {
        super(1);
    }

    @Override
    public UploadTaskObserver invoke(UploadService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return new UploadProgressNotification(service, "UploadChannel");
    }
}
