package app.zenroren.pages;

import kotlin.jvm.internal.Intrinsics;

public final class RatingFlowListener<ResultT> implements d.j.b.f.a.h.a_2<Void> {
  /**
   * Holds no state, so one shared instance serves every review flow. It only logs completion.
   */
  public static final RatingFlowListener INSTANCE = new RatingFlowListener();

  @Override
  public final void a(d.j.b.f.a.h.r<Void> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    AppLog.logDebug("InAppRating", "Rating flow complete");
  }
}
