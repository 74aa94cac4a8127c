/*
 * Orders DraftPost items by ascending scheduledTime; any other element type fails its cast with
 * ClassCastException.
 */
package zenroren.plan;

import app.data.model.DraftPost;

import java.util.Comparator;

public final class GroupOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((DraftPost) t).scheduledTime), Long.valueOf(((DraftPost) t2).scheduledTime));
    }
}
