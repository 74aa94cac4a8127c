package unnamed;

import u0.a.a.l.d_2;

/**
 * The task's type depends on the variant. Variant 0 needs a u0.a.a.l.d_2 whose a() picks
 * "completed" or "error". Variants 1 and 2 need a u0.a.a.h.f.
 */
public final class UploadStatusMessage extends r0.r.c.k implements r0.r.b.a_2<String> {
    public final int variant;

    public UploadStatusMessage(int arg, Object obj) {
        super(0);
        this.variant = arg;
        this.task = obj;
    }

    public final Object task;

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                return "upload " + (((d_2) this.task).a() ? "completed" : "error");
            case 1:
                return "successfully deleted: " + ((u0.a.a.h.f) this.task).i;
            case 2:
                return "error while deleting: " + ((u0.a.a.h.f) this.task).i;
            default:
                throw null;
        }
    }
}
