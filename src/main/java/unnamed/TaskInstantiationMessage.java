/*
 * Three shared zero-argument Kotlin functions, each returning a fixed error message for a failed
 * task creation. The three cases are an invalid intent, a missing notification config and missing
 * task parameters. The text is produced only when invoke runs, and any variant outside 0 to 2
 * throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskInstantiationMessage extends Lambda<String> implements Function0<String> {
    public static final TaskInstantiationMessage INVALID_INTENT_INSTANCE = new TaskInstantiationMessage(0);
    public static final TaskInstantiationMessage MISSING_CONFIG_INSTANCE = new TaskInstantiationMessage(1);
    public static final TaskInstantiationMessage MISSING_PARAMS_INSTANCE = new TaskInstantiationMessage(2);
    public final int variant;

    public TaskInstantiationMessage(int arg) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.variant = arg;
    }

    @Override
    public final String invoke() {
        switch (this.variant) {
            case 0:
                return "Error while instantiating new task. Invalid intent received";
            case 1:
                return "Error while instantiating new task. Missing notification config.";
            case 2:
                return "Error while instantiating new task. Missing task parameters.";
            default:
                throw null;
        }
    }
}
