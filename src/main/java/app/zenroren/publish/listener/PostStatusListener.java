/*
 * Receives either a selected time as a long or a cancellation.
 */
package app.zenroren.publish.listener;

public interface PostStatusListener {

  void onTimeSelected(long time);

  void onCancel();
}
