/*
 * CallbackTarget whose only content is a ResultListener for CallbackRunnable to reach.
 */
package app.zenroren.pages;

public final class ListenerCallbackTarget implements CallbackTarget {
    public final ResultListener listener;

    public ListenerCallbackTarget(ResultListener resultListener) {
        this.listener = resultListener;
    }
}
