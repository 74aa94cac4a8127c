package app.feed.home;

public interface TabListener {

  void showPlaceholder();

  /**
   * CoachMarkListener calls this only when isAdded returns true.
   */
  void onDismiss();

  /**
   * Whether the page is attached; every page inherits it from Fragment.
   */
  boolean isAdded();

  void setFilter(FilterOption.PostFilter type);
}
