/*
 * Click listener that dismisses the TwitterLoginFragment passed to it, whichever view it is
 * attached to.
 */
package app.zenroren.login;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TwitterLoginFragment fragment;

    public DismissClickListener(TwitterLoginFragment twitterLoginFragment) {
        this.fragment = twitterLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
