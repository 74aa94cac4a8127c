package unnamed;

import u0.a.a.d_2;

/**
 * Messages are built only when b() runs. Variant 0 reads d_2.h on each call, so the text follows
 * the current value.
 */
public final class ServiceTimeoutMessage extends r0.r.c.k implements r0.r.b.a_2<String> {
    public static final ServiceTimeoutMessage TIMEOUT_INSTANCE = new ServiceTimeoutMessage(0);
    public static final ServiceTimeoutMessage OBSERVER_INSTANCE = new ServiceTimeoutMessage(1);
    public final int variant;
    
        public ServiceTimeoutMessage(int arg) {
            super(0);
            this.variant = arg;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                return "Service is about to be stopped because idle timeout of " + d_2.h + "s has been reached";
            case 1:
                return "error while dispatching event to observer";
            default:
                // Any variant other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
