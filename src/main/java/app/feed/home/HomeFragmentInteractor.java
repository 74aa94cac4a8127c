/*
 * Contract for creating a page per feed type and selecting a filter tab within it.
 */
package app.feed.home;

import app.zenroren.model.FeedType;
import androidx.fragment.app.Fragment;

public interface HomeFragmentInteractor {

  Fragment createFragment(FeedType forFeedType);

  void selectTab(FilterOption.PostFilter postType, FeedType feedType);

}
