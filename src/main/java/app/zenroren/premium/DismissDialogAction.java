/*
 * A one-argument Kotlin function that dismisses the MaterialDialog it receives and returns Unit.
 * The static instance lets callers reuse one object.
 */
package app.zenroren.premium;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
