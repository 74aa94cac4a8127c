/*
 * A Kotlin one-argument callback that receives a MaterialDialog. The dialog passed to invoke is
 * only null-checked. The action works on the target captured at construction, which for variant 1
 * need not be the same dialog as the argument. Other variants throw NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.dalnera.zenroren.ui.MainActivity;

import app.data.dao.AndroidUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Variant 0 casts the target to MainActivity and calls rateApp on it. Variant 1 casts the target
 * to MaterialDialog and dismisses it.
 */
public final class DialogDismissLambda extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final int variant;

    public DialogDismissLambda(int arg, Object obj) {
        // Arity 1 matches the single MaterialDialog parameter of invoke.
        super(1);
        this.variant = arg;
        this.target = obj;
    }

    public final Object target;

    @Override
    public final Unit invoke(MaterialDialog obj) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
                // The cast throws ClassCastException unless the target given for variant 0 is a
                // MainActivity.
                AndroidUtils.rateApp((MainActivity) this.target);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
                ((MaterialDialog) this.target).dismiss();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
