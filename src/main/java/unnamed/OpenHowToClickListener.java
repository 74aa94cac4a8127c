/*
 * Click handler for a dialog fragment about connecting an account, with three variants. Variants 0
 * and 1 open the first and second pages of a personal-to-business how-to guide, and variant 2
 * starts a support email. Each variant gets the fragment's context at click time, so the fragment
 * must still be attached or requireContext throws IllegalStateException.
 */
package unnamed;

import android.view.View;

import app.data.dao.AndroidUtils;
import app.zenroren.login.ConnectInstagramDialogFragment;

public final class OpenHowToClickListener implements View.OnClickListener {
    public final int variant;

    public OpenHowToClickListener(int arg, Object target) {
        this.variant = arg;
        this.fragment = target;
    }

    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AndroidUtils.openUrl(((ConnectInstagramDialogFragment) this.fragment).requireContext(), "https://howto.example/howto/personal_to_business/index.html");
                return;
            case 1:
                AndroidUtils.openUrl(((ConnectInstagramDialogFragment) this.fragment).requireContext(), "https://howto.example/howto/personal_to_business/secondPage.html");
                return;
            case 2:
                AndroidUtils.sendSupportEmail(((ConnectInstagramDialogFragment) this.fragment).requireContext());
                return;
            default:
                throw null;
        }
    }
}
