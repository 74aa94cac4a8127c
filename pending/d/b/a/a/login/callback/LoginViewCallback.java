package d.b.a.a.login.callback;

/**
 * Two outcomes for a login view, cancelled or succeeded, with no data passed.
 */
public interface LoginViewCallback {
    void onCancel();

    void onSuccess();
}
