package app.bio.onboarding;

import android.os.Bundle;
import android.view.View;

import app.account2.AccountManager;
import app.zenroren.fragment.BaseFragment;

import com.dalnera.zenroren.R;

import k0.n.b.c0;
import k0.n.b.k0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tab container that shows the tutorial or the site web view, depending on the saved aliases.
 */
public final class BioSiteTabFragment extends BaseFragment {
    @Override
    public int getLayoutResId2() {
        return R.layout.fragment_bio_site_tab;
    }

    @Override
    public void w0() {
        super.w0();
    }

    @Override
    public void onStartHook() {
    }

    @Override
    public void O0(View view, Bundle bundle) {
        k0_2 transaction;
        BaseFragment baseFragment;
        Intrinsics.checkNotNullParameter(view, "view");
        // With no saved alias the tutorial goes into fragmentContainer. Otherwise the web view
        // does.
        if (AccountManager.INSTANCE.getBioSiteAliases().isEmpty()) {
            c0 fragmentManager = M();
            transaction = new k0.n.b.a_2(fragmentManager);
            baseFragment = new BioSiteTutorialFragment();
        } else {
            c0 fragmentManager = M();
            transaction = new k0.n.b.a_2(fragmentManager);
            baseFragment = new BioSiteWebViewFragment();
        }
        transaction.b(R.id.fragmentContainer, baseFragment);
        transaction.d();
    }
}
