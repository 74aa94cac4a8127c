package d.b.a.a.r.media;

import android.content.Context;

import com.dalnera.zenroren.R;

import app.data.model.ScheduledPost;
import d.a.a.a_2;
import d.a.a.d_2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the media item the user wants removed. It asks for confirmation before
 * DeleteMediaConfirmAction edits the fragment's post.
 */
public final class ConfirmDeleteMediaHandler extends Lambda implements Function1 {
  public final PlanMediaListDialog fragment;

  public ConfirmDeleteMediaHandler(PlanMediaListDialog fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object object) {
    ScheduledPost post = (ScheduledPost) object;
    Intrinsics.checkNotNullParameter(post, "it");
    PlanMediaListDialog fragment = this.fragment;
    int DEFAULT_POSITION = PlanMediaListDialog.DEFAULT_POSITION;
    Objects.requireNonNull(fragment);
    // requireContext() throws if the fragment is not attached, so this must run only while the
    // fragment is shown.
    Context context = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    a_2 theme = a_2.a;
    d_2 confirmDialog = new d_2(context, theme);
    int delete_post_media = R.string.delete_post_media;

    d_2.h(
        confirmDialog,
        d.e.c.a.a_2.c(
            delete_post_media,
            confirmDialog,
            null,
            2,
            R.string.delete_post_media_message,
            confirmDialog,
            null,
            null,
            6,
            R.string.yes),
        null,
        new DeleteMediaConfirmAction(confirmDialog, fragment, post),
        2);
    // "No" only closes the dialog and leaves the post unchanged.
    d_2.f(
        confirmDialog,
        R.string.no,
        null,
        new DismissDialogAction(confirmDialog),
        2);
    confirmDialog.i = false;
    confirmDialog.show();
    return Unit.INSTANCE;
  }
}
