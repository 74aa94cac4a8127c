/*
 * Handles the reply to a bio site alias request made while the tutorial fragment shows a progress
 * dialog, and dismisses that dialog on every outcome first. A failed call, an unsuccessful status
 * or an empty body shows a generic error and goes no further. On success, a non-blank alias is
 * saved in AccountManager as a one-element list. Then, if the fragment is still added, the aliases
 * AccountManager now holds decide which fragment replaces the one in the parent's
 * fragmentContainer.
 */
package app.bio.onboarding;

import app.account2.AccountManager;
import app.zenroren.fragment.BaseFragment;
import app.zenroren.network.models.BioSiteAliasResponse;

import com.dalnera.zenroren.R;

import java.util.Collection;
import java.util.Objects;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BioSiteAliasCallback implements Callback<BioSiteAliasResponse> {
    public final BioSiteTutorialFragment fragment;

    public BioSiteAliasCallback(BioSiteTutorialFragment bioSiteTutorialFragment) {
        this.fragment = bioSiteTutorialFragment;
    }

    @Override
    public void onFailure(Call<BioSiteAliasResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        this.fragment.dismissProgressDialog();
        this.fragment.showGenericError2();
    }

    @Override
    public void onResponse(Call<BioSiteAliasResponse> call, Response<BioSiteAliasResponse> response) {
        Collection bioSiteAliases;
        BaseFragment baseFragment;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.fragment.dismissProgressDialog();
        if (!response.isSuccessful() || response.body() == null) {
            this.fragment.showGenericError2();
        } else {
            BioSiteAliasResponse body = response.body();
            Intrinsics.checkNotNull(body);
            String alias = body.getAlias();
            // A null or blank alias leaves AccountManager untouched, so the choice below then
            // rests on whatever aliases it already held, possibly from an earlier call.
            if (alias != null && !StringsKt.isBlank(alias)) {
                // Example: a body with alias "shop" stores the list ["shop"], which makes the list
                // read back below non-empty and sends the user to the web view.
                AccountManager.INSTANCE.setBioSiteAliases(java.util.Collections.singletonList(alias));
            }
            // If the fragment was removed while the request ran, nothing is swapped on screen,
            // though the alias above is still saved.
            if (this.fragment.isAdded()) {
                BioSiteTutorialFragment bioSiteTutorialFragment = this.fragment;
                Objects.requireNonNull(bioSiteTutorialFragment);
                bioSiteAliases = AccountManager.INSTANCE.getBioSiteAliases();
                Intrinsics.checkNotNullExpressionValue(bioSiteAliases, "AccountManager.getUserBioSiteAlias()");
                FragmentTransaction transaction;
                // An existing alias opens the bio site, otherwise onboarding starts
                if (!bioSiteAliases.isEmpty()) {
                    Fragment parentFragment = bioSiteTutorialFragment.getParentFragment();
                    // The container belongs to the parent, so the swap goes through the parent's
                    // child manager; with no parent or manager the method returns without
                    // navigating.
                    if (parentFragment == null) {
                        return;
                    }
                    FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
                    if (fragmentManager == null) {
                        return;
                    }
                    transaction = fragmentManager.beginTransaction();
                    baseFragment = new BioSiteWebViewFragment();
                } else {
                    Fragment parentFragment2 = bioSiteTutorialFragment.getParentFragment();
                    if (parentFragment2 == null) {
                        return;
                    }
                    FragmentManager fragmentManager2 = parentFragment2.getChildFragmentManager();
                    if (fragmentManager2 == null) {
                        return;
                    }
                    transaction = fragmentManager2.beginTransaction();
                    baseFragment = new BioSiteOnboardingFragment();
                }
                // Replacing removes whatever sits in the container, this tutorial included; commit
                // schedules the change rather than running it at once.
                transaction.replace(R.id.fragmentContainer, (Fragment) baseFragment);
                transaction.commit();
            }
        }
    }
}
