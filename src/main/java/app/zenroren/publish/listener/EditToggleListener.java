/*
 * Switches the favourite-slot list between normal and edit mode by reloading it through
 * updateTimeSlots with the opposite of the mode the current list was built in.
 */
package app.zenroren.publish.listener;

import android.view.View;

public final class EditToggleListener 
implements View.OnClickListener {
    public final TimeSlotListRenderer renderer;

    public EditToggleListener(TimeSlotListRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View it) {
        this.renderer.loader.fragment.updateTimeSlots(!this.renderer.loader.editMode);
    }
}
