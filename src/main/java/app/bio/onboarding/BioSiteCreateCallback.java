/*
 * Handles the server's reply to a request that creates a bio-site alias for the onboarding screen
 * it holds. The progress dialog is dismissed first on every outcome. A 200 stores the returned
 * alias on the account, logs an analytics event and swaps in the web-view screen. Other codes and
 * network failures show an inline error on the onboarding screen, but only while it is still
 * attached.
 */
package app.bio.onboarding;

import app.account2.AccountManager;
import app.zenroren.network.models.BioSiteAliasResponse;

import com.dalnera.zenroren.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class BioSiteCreateCallback implements retrofit2.Callback<BioSiteAliasResponse> {
    /**
     * Fragment that started the request; its progress dialog and error text are driven from here.
     */
    public final BioSiteOnboardingFragment fragment;

    public BioSiteCreateCallback(BioSiteOnboardingFragment bioSiteOnboardingFragment) {
        this.fragment = bioSiteOnboardingFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<BioSiteAliasResponse> call, retrofit2.Response<BioSiteAliasResponse> response) {
        String expression;
        String message;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Dismissed before the code is inspected, so the dialog closes on success and on error
        // alike.
        this.fragment.dismissProgressDialog();
        int code = response.code();
        if (code == 200) {
            AccountManager accountManager = AccountManager.INSTANCE;
            BioSiteAliasResponse bioSiteAliasResponse = response.body();
            // A 200 reply must carry a body with a non-null alias; if either is missing, this
            // throws before any account state is set.
            Intrinsics.checkNotNull(bioSiteAliasResponse);
            String alias = bioSiteAliasResponse.getAlias();
            Intrinsics.checkNotNull(alias);
            // The account receives a one-element list holding only the alias from this reply.
            accountManager.setBioSiteAliases(java.util.Collections.singletonList(alias));
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("bio_site_created", null);
            // The swap goes through the parent's child fragment manager; with no parent, nothing
            // is replaced and the method just returns.
            Fragment parentFragment = this.fragment.getParentFragment();
            if (parentFragment != null) {
                FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentContainer, new BioSiteWebViewFragment());
                    transaction.commit();
                    return;
                }
                return;
            }
            return;
        }
        // Only non-200 codes reach this point; a detached fragment cannot resolve strings or show
        // the error, so the reply is dropped.
        if (!this.fragment.isAdded()) {
            return;
        }
        BioSiteOnboardingFragment bioSiteOnboardingFragment;
        // Example: 400 maps to the username-taken message, while 401, 500 or any other non-200
        // code gets the generic message.
        if (code == 400) {
            bioSiteOnboardingFragment = this.fragment;
            message = bioSiteOnboardingFragment.getString(R.string.username_already_taken);
            expression = "getString(R.string.username_already_taken)";
        } else {
            bioSiteOnboardingFragment = this.fragment;
            message = bioSiteOnboardingFragment.getString(R.string.something_went_wrong);
            expression = "getString(R.string.something_went_wrong)";
        }
        Intrinsics.checkNotNullExpressionValue(message, expression);
        BioSiteOnboardingFragment.showError(bioSiteOnboardingFragment, message);
    }

    @Override
    public void onFailure(retrofit2.Call<BioSiteAliasResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Same order as onResponse: dialog first, then the attach check, then the generic error
        // for any transport failure.
        this.fragment.dismissProgressDialog();
        if (!this.fragment.isAdded()) {
            return;
        }
        BioSiteOnboardingFragment bioSiteOnboardingFragment = this.fragment;
        String message = bioSiteOnboardingFragment.getString(R.string.something_went_wrong);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.something_went_wrong)");
        BioSiteOnboardingFragment.showError(bioSiteOnboardingFragment, message);
    }
}
