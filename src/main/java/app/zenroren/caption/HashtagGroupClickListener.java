/*
 * Handles a click by looking up the group at its stored position in the adapter's list, as that
 * list stands at click time, and passing it to the adapter's callback.
 */
package app.zenroren.caption;

import android.view.View;

public final class HashtagGroupClickListener implements View.OnClickListener {
  public final HashtagGroupAdapter parent;
  public final int position;

  public HashtagGroupClickListener(HashtagGroupAdapter hashtagGroupAdapter, int i) {
    this.parent = hashtagGroupAdapter;
    this.position = i;
  }

  @Override
  public final void onClick(View view) {
    this.parent.callback.onGroupSelected(this.parent.groups.get(this.position));
  }
}
