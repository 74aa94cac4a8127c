/*
 * Generic callback: onResult delivers a T, and onError delivers a failure that may be null.
 */
package app.zenroren.pages;

public interface ResultListener<T> {
    void onError(Throwable error);

    void onResult(T result);
}
