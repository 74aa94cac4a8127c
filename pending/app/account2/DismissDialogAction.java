package app.account2;

public final class DismissDialogAction extends r0.r.c.k implements r0.r.b.l<d.a.a.d_2, r0.l> {
    public final d.a.a.d_2 dialog;

    /**
     * Dismisses the held dialog whatever the argument, then returns kotlin.Unit.INSTANCE.
     */
    @Override
    public Object f(Object it) {
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }

    public DismissDialogAction(d.a.a.d_2 dialog) {
        super(1);
        this.dialog = dialog;
    }
}
