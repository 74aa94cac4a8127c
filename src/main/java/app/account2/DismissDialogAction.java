/*
 * Kotlin one-argument function object that dismisses the MaterialDialog given at construction and
 * returns Unit. The dialog passed to invoke is ignored, so it can be handed to any callback that
 * expects a Function1 over a dialog.
 */
package app.account2;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;

    /**
     * Dismisses the held dialog whatever the argument, then returns kotlin.Unit.INSTANCE.
     */
    @Override
    public Unit invoke(MaterialDialog it) {
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }

    public DismissDialogAction(MaterialDialog dialog) {
        // The arity 1 passed to Lambda matches the single parameter of invoke.
        super(1);
        this.dialog = dialog;
    }
}
