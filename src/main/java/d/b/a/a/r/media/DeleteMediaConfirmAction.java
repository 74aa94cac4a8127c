/*
 * Runs when the user confirms removing a media item from the post held by PlanMediaListDialog. It
 * dismisses the dialog and edits the fragment's post in place. It then reports the post to the
 * fragment's onPostSelected callback, if one is set. Finally it gives the post to the list's
 * MediaAdapter and redraws the list. The fragment's post must be initialized, since each read of
 * it throws the uninitialized-property exception otherwise.
 */
package d.b.a.a.r.media;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteMediaConfirmAction extends Lambda implements Function1 {
  public final PlanMediaListDialog fragment;
  public final ScheduledPost post;
  public final MaterialDialog dialog;

  public DeleteMediaConfirmAction(MaterialDialog dialog, PlanMediaListDialog fragment, ScheduledPost post) {
    super(1);
    this.dialog = dialog;
    this.fragment = fragment;
    this.post = post;
  }

  @Override
  public final Object invoke(Object object) {
    // The argument is only null-checked; the dialog closed is the one stored at construction.
    Intrinsics.checkNotNullParameter((MaterialDialog) object, "it");
    this.dialog.dismiss();
    PlanMediaListDialog fragment = this.fragment;
    ScheduledPost removedMedia = this.post;
    ScheduledPost post = fragment.post;
    if (post == null) {
      Intrinsics.throwUninitializedPropertyAccessException("post");
      throw null;
    }
    // With exactly one media item, the post loses its media entirely. A post reporting zero items
    // takes neither branch and is passed on unchanged.
    if (post.getMediaItems().size() == 1) {
      // The last media item is removed: the post becomes a text post
      post = fragment.post;
      if (post == null) {
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
      }
      post.mediaUrl = "";
      post.mediaType = ScheduledPost.MediaType.TEXT;
      post.carouselItems = new ArrayList<>();
      // Only this branch calls refresh on the fragment; the carousel branch relies on the adapter
      // update at the end.
      fragment.refresh();
    } else {
      post = fragment.post;
      if (post == null) {
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
      }
      if (post.getMediaItems().size() > 1) {
        post = fragment.post;
        if (post == null) {
          Intrinsics.throwUninitializedPropertyAccessException("post");
          throw null;
        }
        List children = post.carouselItems;
        Intrinsics.checkNotNullExpressionValue(children, "post.children");
        Iterator iterator = children.iterator();
        // Finds the first child whose mediaUrl equals the removed item's. If none matches, index
        // ends as -1 and nothing is removed.
        int index = 0;
        do {
          if (!iterator.hasNext()) {
            index = -1;
            break;
          }
          ScheduledPost carouselItem = (ScheduledPost) iterator.next();
          // areEqual also accepts a null url on either side without throwing.
          if (Intrinsics.areEqual(carouselItem.mediaUrl, removedMedia.mediaUrl)) break;
          ++index;
        } while (true);
        if (index != -1) {
          ScheduledPost currentPost = fragment.post;
          if (currentPost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("post");
            throw null;
          }
          currentPost.carouselItems.remove(index);
        }
        ScheduledPost currentPost = fragment.post;
        if (currentPost == null) {
          Intrinsics.throwUninitializedPropertyAccessException("post");
          throw null;
        }
        // A single remaining child replaces the carousel
        if (currentPost.carouselItems.size() == 1) {
          currentPost = fragment.post;
          if (currentPost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("post");
            throw null;
          }
          // For example, three children with one removed leave two, and the post stays a carousel.
          // Two children with one removed leave one, whose type and url move onto the post before
          // the child list is emptied.
          currentPost.mediaType = currentPost.carouselItems.get(0).mediaType;
          currentPost = fragment.post;
          if (currentPost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("post");
            throw null;
          }
          currentPost.mediaUrl = currentPost.carouselItems.get(0).mediaUrl;
          currentPost = fragment.post;
          if (currentPost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("post");
            throw null;
          }
          currentPost.carouselItems = new ArrayList<>();
        }
      }
    }
    // The callback receives the edited post, so the caller sees the removal.
    Function1 listener = fragment.onPostSelected;
    if (listener != null) {
      ScheduledPost post2 = fragment.post;
      if (post2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
      }
      Object result = listener.invoke(post2);
    }
    RecyclerView recyclerView =
        (RecyclerView) fragment.getViewById(com.dalnera.zenroren.R.id.mediaRecyclerView);
    Intrinsics.checkNotNullExpressionValue(
        recyclerView, "this@PlanMediaDialogFragment.mediaRecyclerView");
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    // The adapter is used only if it is a MediaAdapter; otherwise the list is left as it is.
    MediaAdapter mediaAdapter = (MediaAdapter) (!(adapter instanceof MediaAdapter) ? null : adapter);
    if (mediaAdapter != null) {
      ScheduledPost updatedPost = fragment.post;
      if (updatedPost == null) {
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
      }
      Intrinsics.checkNotNullParameter(updatedPost, "post");
      // The adapter's post is replaced and every row redrawn, since the item count is read from
      // the post's media items.
      mediaAdapter.post = updatedPost;
      mediaAdapter.notifyDataSetChanged();
    }
    return Unit.INSTANCE;
  }
}
