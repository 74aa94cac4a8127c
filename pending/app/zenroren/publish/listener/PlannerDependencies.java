package app.zenroren.publish.listener;

import kotlin.Lazy;

public final class PlannerDependencies {
  public static final PlannerDependencies INSTANCE = null;
  /**
   * Lazy holders that wrap the providers returning the app database's DAOs.
   */
  public static final Lazy feedRepositoryLazy = o0.c.d0.a_2.P(PlannerDbProvider.INSTANCE);
  public static final Lazy timeSlotStoreLazy = o0.c.d0.a_2.P(PlannerStoreProvider.INSTANCE);
}
