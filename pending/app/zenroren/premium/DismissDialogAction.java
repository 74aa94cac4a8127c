package app.zenroren.premium;

import d.a.a.d_2;

import r0.r.b.l;
import kotlin.jvm.internal.Intrinsics;
import r0.r.c.k;

/**
 * Has no state, so the one shared instance can dismiss any dialog passed to it.
 */
public final class DismissDialogAction extends k implements l<d_2, r0.l> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object f(Object obj) {
        d_2 dialog = (d_2) obj;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return r0.l.a;
    }
}
