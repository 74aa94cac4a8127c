/*
 * Button action that closes the dialog it was built with and returns Unit.
 * ConfirmDeleteMediaHandler uses it for the no button because that dialog does not close on its
 * own.
 */
package d.b.a.a.r.media;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
  public final MaterialDialog dialog;

  public DismissDialogAction(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object object) {
    Intrinsics.checkNotNullParameter((MaterialDialog) object, "it");
    this.dialog.dismiss();
    return Unit.INSTANCE;
  }
}
