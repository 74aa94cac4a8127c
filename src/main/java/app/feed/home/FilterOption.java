/*
 * A tab label that also carries the post filter it applies; the enum lists the five filters a tab
 * can select.
 */
package app.feed.home;

public final class FilterOption extends TabLabel {

  public final PostFilter filterType;

  public FilterOption(PostFilter type, String displayText, boolean selectedByDefault) {
    super(displayText, selectedByDefault);
    filterType = type;
  }

  public enum PostFilter {
    ALL,
    SCHEDULED,
    MISSED,
    DRAFTS,
    POSTED
  }

}
