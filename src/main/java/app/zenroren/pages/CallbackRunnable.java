/*
 * Calls onError(null) on the listener inside its target, which must be a ListenerCallbackTarget or
 * run throws ClassCastException.
 */
package app.zenroren.pages;

public final class CallbackRunnable implements Runnable {
    public final CallbackTarget target;

    @Override
    public void run() {
        ((ListenerCallbackTarget) this.target).listener.onError((Throwable) null);
    }

    public CallbackRunnable(CallbackTarget callbackTarget) {
        this.target = callbackTarget;
    }
}
