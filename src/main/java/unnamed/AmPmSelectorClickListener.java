/*
 * Handles clicks for a date-time picker fragment, and the variant given at construction picks the
 * action. Variants 0 and 1 form an AM/PM toggle. The tapped selector gets its highlight drawable,
 * the other selector's background is cleared, and the fragment's amSelected flag is set to match.
 * The save handler in TimeSlotSaveClickListener reads that flag to turn a 12-hour entry into a
 * 24-hour one. Variants 2 and 3 both open the fragment's time picker, and any other variant throws
 * NullPointerException.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.zenroren.R;

import app.zenroren.publish.listener.DateTimePickerFragment;

public final class AmPmSelectorClickListener implements View.OnClickListener {
    public final int variant;

    /**
     * primitive selects the branch in onClick. secondary must be a DateTimePickerFragment for
     * every variant, or the cast on click throws ClassCastException.
     */
    public AmPmSelectorClickListener(int primitive, Object secondary) {
        this.variant = primitive;
        this.fragment = secondary;
    }

    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // If the lookup gives null, the next line fails at once with the name amSelector
                // instead of failing later on setBackground.
                TextView amView = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.amSelector);
                Intrinsics.checkNotNullExpressionValue(amView, "amSelector");
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this click must come while the fragment is shown.
                Context amContext = ((DateTimePickerFragment) this.fragment).requireContext();
                amView.setBackground(ContextCompat.getDrawable(amContext, R.drawable.bg_time_am));
                TextView pmOther = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.pmSelector);
                Intrinsics.checkNotNullExpressionValue(pmOther, "pmSelector");
                pmOther.setBackground(null);
                ((DateTimePickerFragment) this.fragment).amSelected = true;
                return;
            case 1:
                TextView pmView = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.pmSelector);
                Intrinsics.checkNotNullExpressionValue(pmView, "pmSelector");
                Context pmContext = ((DateTimePickerFragment) this.fragment).requireContext();
                pmView.setBackground(ContextCompat.getDrawable(pmContext, R.drawable.bg_time_pm));
                TextView amOther = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.amSelector);
                Intrinsics.checkNotNullExpressionValue(amOther, "amSelector");
                amOther.setBackground(null);
                ((DateTimePickerFragment) this.fragment).amSelected = false;
                return;
            case 2:
                DateTimePickerFragment.showTimePicker((DateTimePickerFragment) this.fragment);
                return;
            case 3:
                DateTimePickerFragment.showTimePicker((DateTimePickerFragment) this.fragment);
                return;
            default:
                throw null;
        }
    }
}
