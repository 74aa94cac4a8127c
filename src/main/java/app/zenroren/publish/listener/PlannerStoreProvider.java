/*
 * Zero-argument function object, shared through INSTANCE, that returns the app database's postDao
 * each time it is invoked; PlannerDependencies wraps it in a lazy value.
 */
package app.zenroren.publish.listener;

import com.dalnera.zenroren.PlannerApp;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PlannerStoreProvider extends Lambda implements Function0 {
  public static final PlannerStoreProvider INSTANCE = new PlannerStoreProvider();

  public PlannerStoreProvider() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return PlannerApp.Accessors.getAppDb().postDao();
  }
}
