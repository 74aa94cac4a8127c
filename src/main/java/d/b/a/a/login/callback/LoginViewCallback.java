package d.b.a.a.login.callback;

/**
 * The two choices of the connect-Instagram dialog: log in through Facebook (business) or as a
 * personal Instagram account. No data is passed.
 */
public interface LoginViewCallback {
    void onLoginClick();

    void onPersonalLoginClick();
}
