/*
 * Click handler for one row's delete icon. It passes the media item bound to that row to the
 * adapter's removeMediaListener, which is read at click time. The item itself is captured at bind
 * time, not a position, so removing other items does not shift it.
 */
package d.b.a.a.r.media;

import android.view.View;

import app.data.model.ScheduledPost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaRemoveClickListener implements View.OnClickListener {
  public final MediaAdapter adapter;
  public final ScheduledPost post;

  public MediaRemoveClickListener(MediaAdapter adapter, ScheduledPost post) {
    this.adapter = adapter;
    this.post = post;
  }

  @Override
  public final void onClick(View view) {
    Function1 listener = this.adapter.removeMediaListener;
    ScheduledPost postMedia = this.post;
    String name = "postMedia";
    Intrinsics.checkNotNullExpressionValue(postMedia, name);
    listener.invoke(postMedia);
  }
}
