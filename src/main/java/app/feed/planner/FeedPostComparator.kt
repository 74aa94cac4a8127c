/*
 * Sorts feed posts by scheduled time, earliest first. The time is read from the post data by type
 * ordinal: ordinal 0 holds a Post, ordinal 2 has no time, and every other ordinal holds a
 * ScheduledPost.
 */
package app.feed.planner

import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.feed.post.FeedPost

internal class FeedPostComparator : Comparator<FeedPost<*>> {
    public override fun compare(feedPost1: FeedPost<*>, feedPost2: FeedPost<*>): Int {
        val postFeedType1 = feedPost1.type
        val long1 = 0
        // The first feed type holds a Post, the third has no time, all others hold a ScheduledPost
        val scheduledTime =
            if ((postFeedType1.ordinal == 0)) (feedPost1.data as Post).scheduledTime
            else (if ((postFeedType1.ordinal == 2)) null
            else (feedPost1.data as ScheduledPost).scheduledMillis)

        val long2 = scheduledTime ?: 0L

        val postFeedType2 = feedPost2.type

        val scheduledTime2 =
            if ((postFeedType2.ordinal == 0)) (feedPost2.data as Post).scheduledTime
            else (if ((postFeedType2.ordinal == 2)) null
            else (feedPost2.data as ScheduledPost).scheduledMillis)

        // A missing time counts as 0, so for example a post at 1000 against a timeless post
        // compares 1000 to 0, which is positive, and the timeless post sorts first.
        val long3 = scheduledTime2 ?: long1.toLong()

        return compareValues(long2, (long3))
    }
}
