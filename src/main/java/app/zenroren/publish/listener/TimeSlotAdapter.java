/*
 * RecyclerView adapter that shows a list of millisecond timestamps as rows, each with a day label
 * and a clock time. Binding turns each timestamp into "today", "tomorrow" or a short date, and
 * formats the time of day. It then gives the row a TimeSlotClickListener that hands the row's
 * timestamp to the click function passed in.
 */
package app.zenroren.publish.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;

import app.zenroren.pages.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotAdapter
    extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {
  /**
   * Timestamps in milliseconds, read by position both when binding and when TimeSlotClickListener
   * handles a click.
   */
  public final List<Long> slots;
  public final Function1<Long, Unit> clickListener;

  public TimeSlotAdapter(List<Long> slots, Function1<? super Long, Unit> clickListener) {
    this.slots = slots;
    // The cast narrows the wildcard type so that the click listener can invoke the function with a
    // Long.
    this.clickListener = (Function1<Long, Unit>) clickListener;
  }

  @Override
  public final int getItemCount() {
    int count = this.slots.size();
    return count;
  }

  @Override
  public TimeSlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    View view =
        android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_slot_plan, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    TimeSlotViewHolder holder = new TimeSlotViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(TimeSlotViewHolder holder, final int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    View view = holder.itemView;
    TextView dayText = view.findViewById(R.id.dayText);
    Intrinsics.checkNotNullExpressionValue(dayText, "dayText");
    long timestamp = slots.get(position);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    Intrinsics.checkNotNullParameter(context, "context");
    String dayLabel;
    String expression;
    // The today and tomorrow checks come first; only other days fall through to a date such as "5
    // Mar" from the "d MMM" pattern in the default locale.
    if (DateFormatter.isToday(timestamp)) {
      dayLabel = context.getString(R.string.today);
      expression = "context.getString(R.string.today)";
    } else if (DateFormatter.isTomorrow(timestamp)) {
      dayLabel = context.getString(R.string.tomorrow);
      expression = "context.getString(R.string.tomorrow)";
    } else {
      Calendar calendar = DateFormatter.getCalendarForMillis(timestamp);
      dayLabel = new SimpleDateFormat("d MMM", Locale.getDefault()).format(calendar.getTime());
      expression = "dateFormat.format(calendar.time)";
    }
    // The second argument only names the expression in the message thrown if the label is null.
    Intrinsics.checkNotNullExpressionValue(dayLabel, expression);
    dayText.setText((CharSequence) dayLabel);
    TextView timeText = view.findViewById(R.id.timeText);
    Intrinsics.checkNotNullExpressionValue(timeText, "timeText");
    Calendar calendar = DateFormatter.getCalendarForMillis(slots.get(position));
    // The "h:mm a" pattern gives a 12-hour time such as "3:07 PM", worded for the default locale.
    String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.getTime());
    Intrinsics.checkNotNullExpressionValue(time, "dateFormat.format(calendar.time)");
    timeText.setText((CharSequence) time);
    // The listener keeps the position from this bind and reads slots at that index when the row is
    // clicked.
    holder.itemView.setOnClickListener(new TimeSlotClickListener(this, position));
  }

  public static final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
    public TimeSlotViewHolder(View itemView) {
      super(itemView);
    }
  }
}
