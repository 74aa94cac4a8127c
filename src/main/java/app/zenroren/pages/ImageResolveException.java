/*
 * Checked exception with no members of its own; only its type tells it apart.
 */
package app.zenroren.pages;

public class ImageResolveException extends Exception {
}
