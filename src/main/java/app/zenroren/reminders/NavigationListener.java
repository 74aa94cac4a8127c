/*
 * Declares a single callback, navigate, that takes no arguments and returns nothing.
 */
package app.zenroren.reminders;

public interface NavigationListener {
    void navigate();
}
