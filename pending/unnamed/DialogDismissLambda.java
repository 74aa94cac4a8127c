package unnamed;

import com.dalnera.zenroren.ui.MainActivity;

import app.data.dao.AndroidUtils;

import d.a.a.d_2;

/**
 * Variant 0 casts the target to MainActivity and calls rateApp on it. Variant 1 casts the target
 * to d_2 and dismisses it.
 */
public final class DialogDismissLambda extends r0.r.c.k implements r0.r.b.l<d_2, r0.l> {
    public final int variant;

    public DialogDismissLambda(int arg, Object obj) {
        super(1);
        this.variant = arg;
        this.target = obj;
    }

    public final Object target;

    @Override
    public final Object f(Object obj) {
        switch (this.variant) {
            case 0:
                r0.r.c.j.e((d_2) obj, "it");
                AndroidUtils.rateApp((MainActivity) this.target);
                return r0.l.a;
            case 1:
                r0.r.c.j.e((d_2) obj, "it");
                ((d_2) this.target).dismiss();
                return r0.l.a;
            default:
                // Any variant other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
