/*
 * Empty interface with no members; AndroidUtils implements it.
 */
package app.data.dao;

public interface Marker {
}
