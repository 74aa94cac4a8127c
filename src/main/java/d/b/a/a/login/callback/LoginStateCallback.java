/*
 * Reports a login error, with or without an AccountResponse.
 */
package d.b.a.a.login.callback;

import app.zenroren.network.models.AccountResponse;

public interface LoginStateCallback {
    void onError(AccountResponse accountResponse);

    void onLoginError();
}
