package unnamed;

import kotlin.Unit;
import android.widget.TextView;

/**
 * Variant 0 switches the selector to YEAR_LIST and variant 1 to CALENDAR. The TextView argument is
 * only checked.
 */
public final class ViewModeClickLambda extends r0.r.c.k implements r0.r.b.l<TextView, r0.l> {
    public final int variant;

    public ViewModeClickLambda(int arg, Object obj) {
        super(1);
        this.variant = arg;
        this.selector = obj;
    }

    public final Object selector;

    @Override
    public final Object f(Object view) {
        switch (this.variant) {
            case 0:
                r0.r.c.j.f((TextView) view, "it");
                ((d.a.b.a.a_2) this.selector).a(d.a.b.a.a_2.c.YEAR_LIST);
                return Unit.INSTANCE;
            case 1:
                r0.r.c.j.f((TextView) view, "it");
                ((d.a.b.a.a_2) this.selector).a(d.a.b.a.a_2.c.CALENDAR);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
