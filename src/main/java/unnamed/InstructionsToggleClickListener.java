/*
 * Shared click handler for the scheduling screen, with five actions chosen by kind. Kind 0 opens
 * the date-time picker, 1 clears a set schedule or else opens the picker, 2 and 3 open the picker
 * fragment in caption or hashtag-group mode, and 4 shows or hides the instructions text. All
 * actions work on the host ScheduleBaseActivity and its cached views.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zenroren.caption.ScheduleBaseActivity;
import app.zenroren.captions.CaptionsHashtagGroupFragment;
import com.dalnera.zenroren.R;

public final class InstructionsToggleClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // Kind 1 looks at scheduledTime: when it is set, the click clears the schedule; when
            // it is null, the click opens the same picker as kind 0.
            if (kind != 1) {
                if (kind != 2) {
                    // Kind 3 differs from kind 2 only in the type argument it passes.
                    if (kind == 3) {
                        ScheduleBaseActivity context = (ScheduleBaseActivity) this.host;
                        Intrinsics.checkNotNullParameter(context, "context");
                        CaptionsHashtagGroupFragment fragment = new CaptionsHashtagGroupFragment();
                        Bundle bundle = new Bundle();
                        // The fragment gets its mode from the "type" argument: "hashtag_group"
                        // here, and "caption" for kind 2.
                        bundle.putString("type", "hashtag_group");
                        fragment.setArguments(bundle);
                        fragment.show(context.getSupportFragmentManager(), "CaptionsHashtagGroupFragment");
                        return;
                    } else if (kind != 4) {
                        // Kinds below 0 or above 4 throw a NullPointerException.
                        throw null;
                    } else if (((TextView) ((ScheduleBaseActivity) this.host).findViewCached(R.id.instructionsText)).getVisibility() == 0) {
                        TextView instructionsText = (TextView) ((ScheduleBaseActivity) this.host).findViewCached(R.id.instructionsText);
                        Intrinsics.checkNotNullExpressionValue(instructionsText, "instructionsText");
                        instructionsText.setVisibility(View.GONE);
                        ((ImageView) ((ScheduleBaseActivity) this.host).findViewCached(R.id.expandInstructionsBtn)).setImageDrawable(ContextCompat.getDrawable((ScheduleBaseActivity) this.host, R.drawable.ic_chevron_down_white));
                        return;
                    } else {
                        TextView instructionsText = (TextView) ((ScheduleBaseActivity) this.host).findViewCached(R.id.instructionsText);
                        Intrinsics.checkNotNullExpressionValue(instructionsText, "instructionsText");
                        instructionsText.setVisibility(View.VISIBLE);
                        ((ImageView) ((ScheduleBaseActivity) this.host).findViewCached(R.id.expandInstructionsBtn)).setImageDrawable(ContextCompat.getDrawable((ScheduleBaseActivity) this.host, R.drawable.ic_chevron_up));
                        return;
                    }
                }
                // Only kind 2 reaches here, by falling out of the kind != 2 test above.
                ScheduleBaseActivity context = (ScheduleBaseActivity) this.host;
                Intrinsics.checkNotNullParameter(context, "context");
                CaptionsHashtagGroupFragment fragment = new CaptionsHashtagGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "caption");
                fragment.setArguments(bundle);
                fragment.show(context.getSupportFragmentManager(), "CaptionsHashtagGroupFragment");
                return;
            } else if (((ScheduleBaseActivity) this.host).scheduledTime != null) {
                ((ScheduleBaseActivity) this.host).clearSchedule();
                return;
            } else {
                ScheduleBaseActivity.showDateTimePicker((ScheduleBaseActivity) this.host);
                return;
            }
        } else {
            // Kind 0 opens the picker whatever schedule is already set.
            ScheduleBaseActivity.showDateTimePicker((ScheduleBaseActivity) this.host);
        }
    }

    public InstructionsToggleClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
