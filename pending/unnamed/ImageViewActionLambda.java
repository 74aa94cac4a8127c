package unnamed;

import kotlin.Unit;
import android.widget.ImageView;

/**
 * Both variants do the same thing. They check the ImageView argument, then call b() on the target,
 * which must be an r0.r.b.a_2.
 */
public final class ImageViewActionLambda extends r0.r.c.k implements r0.r.b.l<ImageView, r0.l> {
    public final int variant;

    public ImageViewActionLambda(int arg, Object o) {
        super(1);
        this.variant = arg;
        this.target = o;
    }

    public final Object target;

    @Override
    public final Object f(Object view) {
        switch (this.variant) {
            case 0:
                r0.r.c.j.f((ImageView) view, "it");
                ((r0.r.b.a_2) this.target).b();
                return Unit.INSTANCE;
            case 1:
                r0.r.c.j.f((ImageView) view, "it");
                ((r0.r.b.a_2) this.target).b();
                return Unit.INSTANCE;
            default:
                // Only variants 0 and 1 exist. Any other value throws NullPointerException.
                throw null;
        }
    }
}
