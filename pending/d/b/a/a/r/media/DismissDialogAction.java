package d.b.a.a.r.media;

import d.a.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Negative-button action that only closes the given dialog. Its argument is null-checked and
 * otherwise ignored.
 */
public final class DismissDialogAction extends Lambda implements Function1 {
  public final d_2 dialog;

  public DismissDialogAction(d_2 dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object object) {
    Intrinsics.checkNotNullParameter((d_2) object, "it");
    this.dialog.dismiss();
    return Unit.INSTANCE;
  }
}
