package app.bio.onboarding;

import app.account2.AccountManager;
import app.zenroren.network.models.BioSiteAliasResponse;

import com.dalnera.zenroren.R;

import k0.n.b.c0;
import k0.n.b.m;

import kotlin.jvm.internal.Intrinsics;

import y0.a0;

/**
 * Result callback for creating a bio-site alias from the onboarding screen.
 */
public final class BioSiteCreateCallback implements y0.f<BioSiteAliasResponse> {
    public final BioSiteOnboardingFragment this$0;

    public BioSiteCreateCallback(BioSiteOnboardingFragment bioSiteOnboardingFragment) {
        this.this$0 = bioSiteOnboardingFragment;
    }

    @Override
    public void a(y0.d_2<BioSiteAliasResponse> call, a0<BioSiteAliasResponse> response) {
        String expression;
        String message;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The progress dialog is closed before any branching, so every response hides it.
        this.this$0.dismissProgressDialog();
        int code = response.a.l;
        // 200 is success and 400 means the username is taken. Any other code shows the generic
        // error.
        if (code == 200) {
            AccountManager accountManager = AccountManager.INSTANCE;
            BioSiteAliasResponse bioSiteAliasResponse = response.b;
            Intrinsics.checkNotNull(bioSiteAliasResponse);
            String alias = bioSiteAliasResponse.getAlias();
            Intrinsics.checkNotNull(alias);
            // The alias is saved to the account before any navigation is attempted.
            accountManager.setBioSiteAliases(java.util.Collections.singletonList(alias));
            d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("bio_site_created", null);
            // The web view replaces the parent's container. If the parent or its manager is null,
            // the alias stays saved but the screen does not change.
            m parentFragment = this.this$0.B;
            if (parentFragment != null) {
                c0 fragmentManager = parentFragment.M();
                if (fragmentManager != null) {
                    k0.n.b.a_2 transaction = new k0.n.b.a_2(fragmentManager);
                    transaction.g(R.id.fragmentContainer, new BioSiteWebViewFragment());
                    transaction.d();
                    return;
                }
                return;
            }
            return;
        }
        BioSiteOnboardingFragment bioSiteOnboardingFragment;
        if (code == 400) {
            bioSiteOnboardingFragment = this.this$0;
            message = bioSiteOnboardingFragment.f0(R.string.username_already_taken);
            expression = "getString(R.string.username_already_taken)";
        } else {
            bioSiteOnboardingFragment = this.this$0;
            message = bioSiteOnboardingFragment.f0(R.string.something_went_wrong);
            expression = "getString(R.string.something_went_wrong)";
        }
        Intrinsics.checkNotNullExpressionValue(message, expression);
        BioSiteOnboardingFragment.showError(bioSiteOnboardingFragment, message);
    }

    @Override
    public void b(y0.d_2<BioSiteAliasResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.this$0.dismissProgressDialog();
        BioSiteOnboardingFragment bioSiteOnboardingFragment = this.this$0;
        String message = bioSiteOnboardingFragment.f0(R.string.something_went_wrong);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.something_went_wrong)");
        BioSiteOnboardingFragment.showError(bioSiteOnboardingFragment, message);
    }
}
