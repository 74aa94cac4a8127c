/*
 * Hosts the bio-site tab and fills its container once with a first screen: the tutorial when the
 * account's alias list is empty, otherwise the web view.
 */
package app.bio.onboarding;

import android.os.Bundle;
import android.view.View;

import app.account2.AccountManager;
import app.zenroren.fragment.BaseFragment;

import com.dalnera.zenroren.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class BioSiteTabFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bio_site_tab;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStartHook() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        FragmentTransaction transaction;
        BaseFragment baseFragment;
        Intrinsics.checkNotNullParameter(view, "view");
        // If the container already holds a child, for example one kept by the child manager across
        // view recreation, nothing is added, so a second screen is never stacked on top.
        if (getChildFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
            return;
        }
        // Example: an empty alias list adds BioSiteTutorialFragment; one or more aliases add
        // BioSiteWebViewFragment.
        if (AccountManager.INSTANCE.getBioSiteAliases().isEmpty()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            transaction = fragmentManager.beginTransaction();
            baseFragment = new BioSiteTutorialFragment();
        } else {
            FragmentManager fragmentManager = getChildFragmentManager();
            transaction = fragmentManager.beginTransaction();
            baseFragment = new BioSiteWebViewFragment();
        }
        // add rather than replace is enough here because the check above has already ensured the
        // container is empty.
        transaction.add(R.id.fragmentContainer, baseFragment);
        transaction.commit();
    }
}
