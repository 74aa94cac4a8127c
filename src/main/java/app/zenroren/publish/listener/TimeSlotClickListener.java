/*
 * Click handler for one row of TimeSlotAdapter; at click time it reads the adapter's timestamp at
 * the stored position and passes it to the adapter's click function.
 */
package app.zenroren.publish.listener;

import android.view.View;

public final class TimeSlotClickListener implements View.OnClickListener {
  public final TimeSlotAdapter adapter;
  public final int position;

  public TimeSlotClickListener(TimeSlotAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    this.adapter.clickListener.invoke(this.adapter.slots.get(this.position));
  }
}
