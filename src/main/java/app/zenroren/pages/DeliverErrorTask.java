/*
 * Runnable that passes a stored error, which may be null, to a listener's onError when it is run.
 */
package app.zenroren.pages;

public final class DeliverErrorTask implements Runnable {

    public final ResultListener callback;
    public final Throwable error;

    public DeliverErrorTask(ResultListener callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override public final void run() {
        callback.onError(error);
    }
}
