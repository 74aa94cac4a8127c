/*
 * Generic callback that receives an int together with a result of type T.
 */
package app.zenroren.pages;

public interface ResultCallback<T> {
    void onResult(int i, T t);
}
