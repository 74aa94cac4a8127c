/*
 * Login choices on ConnectSocialMediaActivity, by kind. Kind 0 starts Twitter login: it shows a
 * loading state and requests OAuth info, and the reply goes to a TwitterTokenCallback bound to the
 * activity. Kind 1 skips login: it registers a single anonymous account, logs an analytics event
 * and then clicks the done button. Other kinds throw.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.account2.AccountUtils;
import app.account2.AnonymousAccountMeta;
import app.data.model.SocialAccount;
import app.api.ApiClient;
import app.zenroren.login.TwitterTokenCallback;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.gson.Gson;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class SkipLoginClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ConnectSocialMediaActivity connectSocialMediaActivity = (ConnectSocialMediaActivity) this.host;
                List<String> list = ConnectSocialMediaActivity.PERMISSIONS;
                Objects.requireNonNull(connectSocialMediaActivity);
                AccountUtils accountUtils = AccountUtils.INSTANCE;
                // Anonymous accounts get a random numeric id.
                long abs = Math.abs(new Random().nextLong());
                AnonymousAccountMeta anonymousAccountMeta = new AnonymousAccountMeta("anonymous");
                // The list holds only this one ANONYMOUS account. Its metadata is the JSON that
                // Gson produces from AnonymousAccountMeta.
                connectSocialMediaActivity.handleAccounts(Collections.singletonList(new SocialAccount(String.valueOf(abs), SocialAccount.AccountType.ANONYMOUS, null, new Gson().toJson(anonymousAccountMeta), "anonymous")));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("skip_instagram_login", null);
                ((TextView) connectSocialMediaActivity.findCachedView(R.id.doneBtn)).performClick();
                return;
            }
        } else {
            ConnectSocialMediaActivity connectSocialMediaActivity = (ConnectSocialMediaActivity) this.host;
            List<String> list = ConnectSocialMediaActivity.PERMISSIONS;
            // Loading is shown before the request is queued; the request runs asynchronously and
            // its result reaches the callback.
            connectSocialMediaActivity.showLoading();
            ApiClient.INSTANCE.getAccountApi().getTwitterOauthInfo().enqueue(new TwitterTokenCallback(connectSocialMediaActivity));
            return;
        }
    }

    public SkipLoginClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
