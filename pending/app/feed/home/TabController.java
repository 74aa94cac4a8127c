package app.feed.home;

import app.zenroren.model.FeedType;
import k0.n.b.m;

public interface TabController {

  /**
   * Returns the page fragment for the given feed type.
   */
  m createFragment(FeedType forFeedType);

  void selectTab(FilterOption.PostFilter postType, FeedType feedType);

}
