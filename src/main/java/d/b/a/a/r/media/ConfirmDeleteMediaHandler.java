/*
 * Function called with one media item of a post. It opens a modal confirmation dialog in the
 * PlanMediaListDialog's context, with a delete title, a message and yes/no buttons. Yes runs
 * DeleteMediaConfirmAction with the dialog, the fragment and the item; no runs
 * DismissDialogAction.
 */
package d.b.a.a.r.media;

import android.content.Context;

import com.dalnera.zenroren.R;

import app.data.model.ScheduledPost;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDeleteMediaHandler extends Lambda<Unit> implements Function1<ScheduledPost, Unit> {
  public final PlanMediaListDialog fragment;

  public ConfirmDeleteMediaHandler(PlanMediaListDialog fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke(ScheduledPost post) {
    Intrinsics.checkNotNullParameter(post, "it");
    PlanMediaListDialog fragment = this.fragment;
    int DEFAULT_POSITION = PlanMediaListDialog.DEFAULT_POSITION;
    Objects.requireNonNull(fragment);
    // requireContext throws if the fragment is not attached, so this must be invoked while the
    // fragment is attached.
    Context context = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    MaterialDialog confirmDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
    int delete_post_media = R.string.delete_post_media;

    confirmDialog.title(
        delete_post_media,
        null);
    confirmDialog.message(
        R.string.delete_post_media_message,
        null,
        null);
    confirmDialog.positiveButton(
        R.string.yes,
        null,
        new DeleteMediaConfirmAction(confirmDialog, fragment, post));
    confirmDialog.negativeButton(
        R.string.no,
        null,
        new DismissDialogAction(confirmDialog));
    // noAutoDismiss stops the buttons from closing the dialog by themselves, which is why both
    // button actions call dismiss first.
    confirmDialog.noAutoDismiss();
    confirmDialog.show();
    return Unit.INSTANCE;
  }
}
