/*
 * Runs when logout is confirmed. It dismisses the captured dialog, shows a progress dialog with
 * the logging-out message on the fragment, and then passes itself to a LogoutTask run through
 * ThreadUtils.runInBackground.
 */
package app.account.logout;

import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.R;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutConfirmAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final AccountTabFragment fragment;

    public LogoutConfirmAction(MaterialDialog dialog, AccountTabFragment fragment) {
        super(1);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        dialog.dismiss();
        fragment.showProgressDialog(
            fragment.getString(R.string.logging_you_out)
        );

        // The task gets this action so it can reach the fragment that owns the progress dialog.
        ThreadUtils.runInBackground(new LogoutTask(this), true);
        return Unit.INSTANCE;
    }
}
