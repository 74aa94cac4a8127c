/*
 * Behaves like DismissDialog: it dismisses the MaterialDialog passed in and returns Unit, through
 * one shared stateless INSTANCE.
 */
package app.zenroren.pages;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissDialogAlt implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogAlt INSTANCE = new DismissDialogAlt();


    @Override
    public final Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
