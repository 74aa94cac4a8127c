/*
 * Holds two lazy accessors: feedRepositoryLazy yields the draftDao through PlannerDbProvider, and
 * timeSlotStoreLazy yields the postDao through PlannerStoreProvider, each computed on first use
 * and then kept.
 */
package app.zenroren.publish.listener;

import kotlin.Lazy;

public final class PlannerDependencies {
  public static final PlannerDependencies INSTANCE = null;
  public static final Lazy feedRepositoryLazy = kotlin.LazyKt.lazy(PlannerDbProvider.INSTANCE);
  public static final Lazy timeSlotStoreLazy = kotlin.LazyKt.lazy(PlannerStoreProvider.INSTANCE);
}
