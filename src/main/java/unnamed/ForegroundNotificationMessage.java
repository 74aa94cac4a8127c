/*
 * Two shared zero-argument Kotlin functions, each returning a fixed log message about the
 * foreground notification. Variant 0 covers releasing it, and variant 1 covers stopping once all
 * tasks finish. Because the text comes from invoke, a caller can build it only when it is needed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForegroundNotificationMessage extends Lambda<String> implements Function0<String> {
    public static final ForegroundNotificationMessage RELEASE_INSTANCE = new ForegroundNotificationMessage(0);
    public static final ForegroundNotificationMessage STOP_INSTANCE = new ForegroundNotificationMessage(1);
    public final int variant;

    public ForegroundNotificationMessage(int arg) {
        // Arity 0 means invoke takes no arguments.
        super(0);
        this.variant = arg;
    }

    @Override
    public final String invoke() {
        switch (this.variant) {
            case 0:
                return "now un-holded foreground notification";
            case 1:
                return "All tasks completed, stopping foreground execution";
            default:
                throw null;
        }
    }
}
