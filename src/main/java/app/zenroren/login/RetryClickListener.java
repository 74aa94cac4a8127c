/*
 * Click listener bound to one InstagramLoginFragment. onClick ignores which view was tapped and
 * only needs the fragment given at construction.
 */
package app.zenroren.login;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final InstagramLoginFragment fragment;

    public RetryClickListener(InstagramLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every tap closes the login dialog.
     */
    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
