/*
 * A one-argument Kotlin function object that dismisses the dialog captured at construction and
 * returns Unit; the dialog passed to invoke is ignored.
 */
package app.account.logout;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;

    public DismissDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
