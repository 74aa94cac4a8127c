/*
 * Builds the favourite time-slot chips on the main thread after TimeSlotsLoader has fetched a
 * non-empty list. It shows the header and container that updateTimeSlots hid, labels the edit
 * button by the loader's mode, and inflates one item per slot with its time as 12-hour text, a tap
 * listener that applies the slot, and a remove icon visible only in edit mode.
 */
package app.zenroren.publish.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.entity.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.List;

public final class TimeSlotListRenderer implements Runnable {
        public final TimeSlotsLoader loader;

        public final List slots;

        public TimeSlotListRenderer(TimeSlotsLoader loader, List slots) {
            this.loader = loader;
            this.slots = slots;
        }

        @Override
        public final void run() {
            LinearLayout linearLayout = (LinearLayout) loader.fragment.findCachedView(R.id.timeSlotHeaderView);
            // This is the only place they are shown, so an empty slot list
            // leaves them hidden.
            linearLayout.setVisibility(View.VISIBLE);
            FlexboxLayout flexboxLayout = (FlexboxLayout) loader.fragment.findCachedView(R.id.favTimeSlotsContainer);
            flexboxLayout.setVisibility(View.VISIBLE);
            {
                TextView editButton = (TextView) loader.fragment.findCachedView(R.id.editTimeSlots);
                TimeSlotsLoader timeSlotsLoader2 = loader;
                // Reads done in edit mode and edit otherwise; EditToggleListener reloads the list
                // in the other mode.
                editButton.setText((timeSlotsLoader2.editMode ? 1 : 0) != 0 ? R.string.done : R.string.edit);
                editButton.setOnClickListener(new EditToggleListener(this));
            }
            for (Object element : (List<TimeSlot>) slots) {
                // Each item is inflated against the container for its layout params but not
                // attached, then added explicitly at the end of the loop.
                TimeSlot slot = (TimeSlot) element;
                //create time slot item
                View view = LayoutInflater.from(loader.fragment.requireContext()).inflate(R.layout.item_fav_time_slot, (FlexboxLayout) loader.fragment.findCachedView(R.id.favTimeSlotsContainer), false);
                //set time text, converted from 24-hour to 12-hour format
                String minute = slot.getDisplayHour() + ":" + slot.getDisplayMinute() ;
                TextView timeText = (TextView) view.findViewById(R.id.timeText);
                // Text such as 17:05 is parsed as HH:mm and reformatted as hh:mm a, giving 05:05
                // PM in an English locale; any parse failure leaves the label empty.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    minute = new SimpleDateFormat("hh:mm a").format(simpleDateFormat.parse(minute));
                } catch (Exception e) {
                    minute = "";
                }
                timeText.setText(minute);
                //on time click
                view.setOnClickListener(new SlotClickListener(slot, this));
                //set remove image
                ImageView removeImage = ((ImageView) view.findViewById(R.id.removeImage));
                // 0 and 8 are View.VISIBLE and View.GONE.
                int visibility = loader.editMode == true ? 0 : 8;
                removeImage.setVisibility(visibility);
                //on remove image click
                removeImage.setOnClickListener(new SlotRemoveListener(slot, this));
                //add to time slots container
                ((FlexboxLayout) loader.fragment.findCachedView(R.id.favTimeSlotsContainer)).addView(view);
            }
        }
    }
