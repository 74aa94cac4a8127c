/*
 * Handles clicks on the add tile by reading the adapter's onAddClick at click time and invoking it
 * only when it is set.
 */
package app.zenroren.caption;

import android.view.View;

public final class AccountStripClickListener implements View.OnClickListener {
  public final AccountStripAdapter adapter;

  public AccountStripClickListener(AccountStripAdapter accountStripAdapter) {
    this.adapter = accountStripAdapter;
  }

  @Override
  public final void onClick(View view) {
    kotlin.jvm.functions.Function0<kotlin.Unit> onAddClick = this.adapter.onAddClick;
    if (onAddClick != null) {
      onAddClick.invoke();
    }
  }
}
