package app.zenroren.pages;

import d.a.a.d_2;

import r0.r.b.l;

public final class DismissDialog implements l {
    public static final DismissDialog INSTANCE = new DismissDialog();

    /**
     * A single shared instance with no state; it dismisses whichever dialog it is given.
     */
    @Override
    public final Object f(Object obj) {
        d_2 dialog = (d_2) obj;
        dialog.dismiss();
        return null;
    }
}
