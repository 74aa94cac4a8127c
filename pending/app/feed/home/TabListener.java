package app.feed.home;

public interface TabListener {

  void showPlaceholder();

  /**
   * CoachMarkListener calls this only when isEmpty2 returns true.
   */
  void onDismiss();

  boolean isEmpty2();

  void setFilter(FilterOption.PostFilter type);
}
