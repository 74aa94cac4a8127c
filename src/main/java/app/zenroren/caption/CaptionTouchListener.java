/*
 * Lets the caption field scroll its own text while it has focus by stopping the parent view from
 * intercepting its touches; without focus, touches pass through unchanged.
 */
package app.zenroren.caption;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.HashTagEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the parent from intercepting touches while the caption field has focus.
 */
public final class CaptionTouchListener implements View.OnTouchListener {
    public final ScheduleBaseActivity owner;

    public CaptionTouchListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        if (((HashTagEditText) this.owner.findViewCached(R.id.captionEditText)).hasFocus()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 0xff keeps only the action bits; a scroll action hands interception
            // back to the parent and is consumed.
            if ((event.getAction() & 0xff) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
