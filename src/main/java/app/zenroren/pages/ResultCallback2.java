/*
 * Single-method callback that passes an EditImageState to its implementer.
 */
package app.zenroren.pages;

import app.editimage.filter.EditImageState;

public interface ResultCallback2 {

  void onResult(EditImageState editImageState);

}
