/*
 * Click handler that pairs a dialog dismissal with a follow-up on either the host activity or a
 * login view callback. Each variant casts only the fields it uses. Variant 0 never touches the
 * callback and variant 1 never touches the activity, so the field a variant leaves alone may hold
 * any object. Dismissing first means the dialog is gone before the link opens or the login goes
 * on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import app.data.dao.AndroidUtils;
import d.b.a.a.login.callback.LoginViewCallback;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The constructor order is activity, dialog, callback. Both variants dismiss first. Variant 0 then
 * opens the how-to page, and variant 1 goes on with the personal Instagram login.
 */
public final class DismissAndOpenLinkClickListener implements View.OnClickListener {
    public final int variant;

    public DismissAndOpenLinkClickListener(int arg, Object activity, Object dialog, Object callback) {
        this.variant = arg;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    public final Object dialog;
    public final Object activity;
    public final Object callback;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((MaterialDialog) this.dialog).dismiss();
                Activity host = (Activity) this.activity;
                // Throws NullPointerException naming context if no activity was passed.
                Intrinsics.checkNotNullParameter(host, "context");
                AndroidUtils.openUrl(host, "https://howto.example/howto/index.html");
                return;
            case 1:
                ((MaterialDialog) this.dialog).dismiss();
                ((LoginViewCallback) this.callback).onPersonalLoginClick();
                return;
            default:
                throw null;
        }
    }
}
