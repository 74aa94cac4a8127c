package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.gotev.uploadservice.UploadServiceConfig;

/**
 * Messages are built only when invoke() runs. Variant 0 reads the idle timeout on each call, so the text follows
 * the current value.
 */
public final class ServiceTimeoutMessage extends Lambda<String> implements Function0<String> {
    public static final ServiceTimeoutMessage TIMEOUT_INSTANCE = new ServiceTimeoutMessage(0);
    public static final ServiceTimeoutMessage OBSERVER_INSTANCE = new ServiceTimeoutMessage(1);
    public final int variant;
    
        public ServiceTimeoutMessage(int arg) {
            super(0);
            this.variant = arg;
    }

    @Override
    public final String invoke() {
        switch (this.variant) {
            case 0:
                return "Service is about to be stopped because idle timeout of " + UploadServiceConfig.getIdleTimeoutSeconds() + "s has been reached";
            case 1:
                return "error while dispatching event to observer";
            default:
                // Any variant other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
