/*
 * Click handler whose onClick does nothing, shared through the single INSTANCE field.
 */
package d.b.a.a.r.media;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(View view) {}
}
