/*
 * Handles the buttons of the Instagram connect dialog by kind: 0 closes it, 1 starts the normal
 * login, and 2 starts the personal login, showing a disclaimer dialog instead on the first tap.
 * Every branch that runs ends by dismissing the host fragment, and login actions go through its
 * clickHandler.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.data.dao.AndroidUtils;
import app.dialog.AppDialogs;
import app.zenroren.login.ConnectInstagramDialogFragment;
import d.b.a.a.login.callback.LoginViewCallback;

public final class DisclaimerClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Kinds outside 0 to 2 throw a NullPointerException.
                    throw null;
                } else if (AndroidUtils.getBoolean2("personal_ig_disclaimer", true)) {
                    // The disclaimer is only shown the first time.
                    AndroidUtils.putBoolean("personal_ig_disclaimer", false);
                    // The flag defaults to true, so this branch runs when the flag was never
                    // stored. The handler is passed to the disclaimer dialog rather than called
                    // here.
                    AppDialogs.DialogType dialogType = AppDialogs.DialogType.PERSONAL_IG_LOGIN_DISCLAIMER;
                    FragmentActivity activity = ((ConnectInstagramDialogFragment) this.host).requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    AppDialogs.show(dialogType, activity, null, ((ConnectInstagramDialogFragment) this.host).clickHandler);
                } else {
                    LoginViewCallback loginViewCallback = ((ConnectInstagramDialogFragment) this.host).clickHandler;
                    // With a null handler the click only closes the dialog.
                    if (loginViewCallback != null) {
                        loginViewCallback.onPersonalLoginClick();
                    }
                }
                ((ConnectInstagramDialogFragment) this.host).dismiss();
                return;
            } else {
                LoginViewCallback loginViewCallback = ((ConnectInstagramDialogFragment) this.host).clickHandler;
                // Same null rule as the personal login path, and the dialog is still dismissed.
                if (loginViewCallback != null) {
                    loginViewCallback.onLoginClick();
                }
                ((ConnectInstagramDialogFragment) this.host).dismiss();
                return;
            }
        } else {
            ((ConnectInstagramDialogFragment) this.host).dismiss();
            return;
        }
    }

    public DisclaimerClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
