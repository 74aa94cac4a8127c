/*
 * Runs when its dialog action fires. It calls AndroidUtils.rateApp with the stored activity, then
 * dismisses the stored dialog. The dialog passed to invoke is only checked for null; the stored
 * one is the one dismissed.
 */
package app.planner.ui;

import kotlin.jvm.internal.Intrinsics;

import com.dalnera.zenroren.ui.MainActivity;

import app.data.dao.AndroidUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final MainActivity activity;

    public DismissDialogAction(MaterialDialog dialog, MainActivity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog o) {
        Intrinsics.checkNotNullParameter(o, "it");
        AndroidUtils.rateApp(this.activity);
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
