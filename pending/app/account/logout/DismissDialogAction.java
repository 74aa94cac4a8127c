package app.account.logout;

import d.a.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that only closes the dialog. It ignores its argument and returns Unit.
 */
public final class DismissDialogAction extends Lambda<Unit> implements Function1<d_2, Unit> {
    public final d_2 dialog;

    public DismissDialogAction(d_2 dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(d_2 it) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
