/*
 * Declares a public, non-final class with no members, so other classes may extend it.
 */
package app.model;

public class PostBase {

}
