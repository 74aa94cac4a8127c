/*
 * Click handler for a dialog that offers converting to a business account. Both variants dismiss
 * the dialog first and then act on the host activity. Variant 0 starts the social-media connect
 * screen with login parameters for the current account and waits for its result, and variant 1
 * opens a how-to page through AndroidUtils.openUrl. The constructor takes the variant, then the
 * activity, then the dialog, and wrong types fail with ClassCastException on click.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.zenroren.login.LoginParams;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ConvertToBusinessClickListener implements View.OnClickListener {
    public final int variant;

    public ConvertToBusinessClickListener(int arg, Object start, Object dialog) {
        this.variant = arg;
        this.activity = start;
        this.dialog = dialog;
    }

    public final Object activity;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        Activity host;
        switch (this.variant) {
            case 0:
                ((MaterialDialog) this.dialog).dismiss();
                host = (Activity) this.activity;
                // Pairs the conversion login type with the id of the account signed in at click
                // time, which is read now and not at construction.
                LoginParams loginParams = new LoginParams(LoginParams.LoginType.CONVERT_TO_BUSINESS_ACCOUNT,
                        AccountManager.getCurrentAccountId());
                Intrinsics.checkNotNullParameter(host, "activity");
                Intrinsics.checkNotNullParameter(loginParams, "loginParams");
                // Throws NullPointerException naming the parameter if no activity was given.
                Intent intent = new Intent(host, ConnectSocialMediaActivity.class);
                intent.putExtra("login_params", loginParams);
                // startActivityForResult returns the outcome to this activity's onActivityResult
                // with request code 6666.
                host.startActivityForResult(intent, 6666);
                return;
            case 1:
                ((MaterialDialog) this.dialog).dismiss();
                host = (Activity) this.activity;
                Intrinsics.checkNotNullParameter(host, "context");
                AndroidUtils.openUrl(host, "https://howto.example/howto/index.html");
                return;
            default:
                throw null;
        }
    }
}
