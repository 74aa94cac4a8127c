/*
 * Lets the user pick a username for a bio site. On view creation it loads a header image and wires
 * the action button. The button validates the text field and either shows an inline error or shows
 * a progress dialog and posts the username through the bio-site service, with
 * BioSiteCreateCallback handling the reply. Views are looked up through findCachedView, whose
 * id-to-view map is shared by every lookup and emptied in onDestroyView and onStartHook, so later
 * lookups search the current root again.
 */
package app.bio.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.BioSiteService;
import app.zenroren.fragment.BaseFragment;

import com.dalnera.zenroren.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BioSiteOnboardingFragment extends BaseFragment {
    public static final int initialCount;
    /**
     * Map from view id to the view found for it; null until the first findCachedView call.
     */
    public HashMap viewCache;

    static {
        initialCount = 0;
    }

    /**
     * Static so the callback can post an error; the message replaces any earlier one, and the view
     * is made visible again after the button press hid it.
     */
    public static final void showError(BioSiteOnboardingFragment bioSiteOnboardingFragment, String message) {
        TextView textView = (TextView) bioSiteOnboardingFragment.findCachedView(R.id.errorText);
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bio_site_onboarding;
    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after super.onDestroyView(), so views cached against an old root are not
        // returned later.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStartHook() {
        // Cleared here as well, so the first lookups after this hook search the root view instead
        // of reusing old entries.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The placeholder drawable shows until Glide finishes loading the remote image into the
        // same image view.
        com.bumptech.glide.Glide.with((ImageView) findCachedView(R.id.imageView)).load("https://cdn.example/uploads/Group%204698.png").placeholder(R.drawable.ic_placeholder).into((ImageView) findCachedView(R.id.imageView));
        ((TextView) findCachedView(R.id.actionBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView textView = (TextView) BioSiteOnboardingFragment.this.findCachedView(R.id.errorText);
                Intrinsics.checkNotNullExpressionValue(textView, "errorText");
                // The old error is hidden but keeps its space while the new
                // input is checked.
                textView.setVisibility(View.INVISIBLE);
                EditText editText = (EditText) BioSiteOnboardingFragment.this.findCachedView(R.id.usernameEditText);
                Intrinsics.checkNotNullExpressionValue(editText, "usernameEditText");
                // isBlank treats empty and whitespace-only text alike, so "   " is rejected here
                // and no request is sent.
                if (kotlin.text.StringsKt.isBlank(editText.getText().toString())) {
                    BioSiteOnboardingFragment fragment = BioSiteOnboardingFragment.this;
                    String message = fragment.getString(R.string.cannot_be_blank);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.cannot_be_blank)");
                    TextView errorText = (TextView) fragment.findCachedView(R.id.errorText);
                    errorText.setText(message);
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
                BioSiteOnboardingFragment fragment = BioSiteOnboardingFragment.this;
                // The dialog stays up after this method returns; BioSiteCreateCallback dismisses
                // it on response or failure.
                fragment.showProgressDialog(fragment.getString(R.string.creating_username));
                BioSiteService bioSiteService = (BioSiteService) ApiClient.bioSiteApi.getValue();
                EditText usernameEditText = (EditText) BioSiteOnboardingFragment.this.findCachedView(R.id.usernameEditText);
                Intrinsics.checkNotNullExpressionValue(usernameEditText, "usernameEditText");
                // The text is read again and sent as typed, without trimming; enqueue runs the
                // call asynchronously, so this click handler returns at once.
                bioSiteService.createBioSiteAlias(usernameEditText.getText().toString()).enqueue(new BioSiteCreateCallback(BioSiteOnboardingFragment.this));
            }
        });
    }

    // Looks up views by id once and keeps them until the cache is cleared
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null is indistinguishable from a missing entry here, so an id that found no
        // view is searched again on every call.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // With no root view (before the view exists or after it is destroyed), null is returned
        // and nothing is cached.
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        // findViewById returns null for an id absent from the layout; that null is stored but, per
        // the check above, looked up again next time.
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
