/*
 * Supplies feed posts for a chosen filter and can be refreshed.
 */
package app.feed.planner;

import app.feed.home.FilterOption;
import app.feed.post.FeedPost;

import java.util.List;

public interface PostSource {

  List<FeedPost<?>> fetchPosts(FilterOption.PostFilter filter);

  void refresh() throws FetchException, SyncException;

}
