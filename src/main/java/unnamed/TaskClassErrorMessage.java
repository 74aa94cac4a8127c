package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.gotev.uploadservice.data.UploadTaskParameters;

/**
 * Both variants need the task to be an UploadTaskParameters and put its task class into the text. Variant 0 covers a
 * class that does not extend UploadTask. Variant 1 covers a class that does not exist.
 */
public final class TaskClassErrorMessage extends Lambda<String> implements Function0<String> {
    public final int variant;

    public TaskClassErrorMessage(int arg, Object target) {
        super(0);
        this.variant = arg;
        this.task = target;
    }

    public final Object task;

    @Override
    public final String invoke() {
        switch (this.variant) {
            case 0:
                return "Error while instantiating new task. " + ((UploadTaskParameters) this.task).getTaskClass() + " does not extend UploadTask.";
            case 1:
                return "Error while instantiating new task. " + ((UploadTaskParameters) this.task).getTaskClass() + " does not exist.";
            default:
                throw null;
        }
    }
}
