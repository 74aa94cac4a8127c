/*
 * Dismisses the CaptionEditFragment it was built with, whichever view was clicked.
 */
package app.zenroren.caption;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final CaptionEditFragment dialog;

  public CloseClickListener(CaptionEditFragment captionEditFragment) {
    this.dialog = captionEditFragment;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
