package app.zenroren.caption;

import android.view.View;

/**
 * Close button handler for CaptionEditFragment.
 */
public final class CloseClickListener implements View.OnClickListener {
  public final CaptionEditFragment dialog;

  public CloseClickListener(CaptionEditFragment captionEditFragment) {
    this.dialog = captionEditFragment;
  }

  @Override
  public final void onClick(View view) {
    // Every tap calls k1 on the dialog with both arguments false.
    this.dialog.k1(false, false);
  }
}
