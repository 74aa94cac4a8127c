/*
 * Empty marker type that CallbackRunnable casts to ListenerCallbackTarget.
 */
package app.zenroren.pages;

public interface CallbackTarget {
}
