/*
 * Zero-argument function object, shared through INSTANCE, that returns the app database's draftDao
 * each time it is invoked; PlannerDependencies wraps it in a lazy value.
 */
package app.zenroren.publish.listener;

import com.dalnera.zenroren.PlannerApp;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PlannerDbProvider extends Lambda implements Function0 {
  public static final PlannerDbProvider INSTANCE = new PlannerDbProvider();

  public PlannerDbProvider() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return PlannerApp.Accessors.getAppDb().draftDao();
  }
}
