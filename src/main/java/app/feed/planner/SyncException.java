/*
 * Checked failure type declared by PostSource.refresh, with no extra data.
 */
package app.feed.planner;

public final class SyncException extends Exception {

}
