/*
 * Two size choices, SMALL and BIG, carrying no extra data.
 */
package app.zenroren.model;

public enum PostSize {
    SMALL(), BIG();
}
