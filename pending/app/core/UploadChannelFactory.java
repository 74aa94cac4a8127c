package app.core;

import app.zenroren.upload.UploadProgressNotification;

import net.gotev.uploadservice.UploadService;

import r0.r.b.l;
import r0.r.c.j;
import r0.r.c.k;

/**
 * Builds an upload service's progress notification on the channel id "UploadChannel".
 */
public final class UploadChannelFactory extends k implements l<UploadService, UploadProgressNotification> {
    public static final UploadChannelFactory instance = new UploadChannelFactory();

    public UploadChannelFactory() {
        super(1);
    }

    @Override // r0.r.b.l
    public Object f(Object o) {
        UploadService service = (UploadService) o;
        j.e(service, "service");
        return new UploadProgressNotification(service, "UploadChannel");
    }
}
