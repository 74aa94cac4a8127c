package unnamed;

/**
 * Both variants need the task to be a u0.a.a.h.m and put its h into the text. Variant 0 covers a
 * class that does not extend UploadTask. Variant 1 covers a class that does not exist.
 */
public final class TaskClassErrorMessage extends r0.r.c.k implements r0.r.b.a_2<String> {
    public final int variant;

    public TaskClassErrorMessage(int arg, Object target) {
        super(0);
        this.variant = arg;
        this.task = target;
    }

    public final Object task;

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                return "Error while instantiating new task. " + ((u0.a.a.h.m) this.task).h + " does not extend UploadTask.";
            case 1:
                return "Error while instantiating new task. " + ((u0.a.a.h.m) this.task).h + " does not exist.";
            default:
                throw null;
        }
    }
}
