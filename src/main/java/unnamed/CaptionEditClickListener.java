/*
 * Turns clicks on the scheduling screen into one of two actions, chosen by kind: kind 0 opens a
 * caption editor dialog filled with the current caption text and post kind, and kind 1 acts as the
 * back button. The host is treated as a ScheduleBaseActivity in both branches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import app.zenroren.model.FeedType;
import app.zenroren.caption.CaptionEditFragment;
import app.zenroren.caption.ScheduleBaseActivity;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.HashTagEditText;

public final class CaptionEditClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    /**
     * Cast to ScheduleBaseActivity on each click, so a host of any other type fails with
     * ClassCastException when clicked.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException here.
                throw null;
            } else {
                ((ScheduleBaseActivity) this.host).onBackPressed();
                return;
            }
        } else {
            // String.valueOf never returns null, so the check on text below cannot fail.
            String text = String.valueOf(((HashTagEditText) ((ScheduleBaseActivity) this.host).findViewCached(R.id.captionEditText)).getText());
            FeedType feedType = ((ScheduleBaseActivity) this.host).getPostKind();
            Intrinsics.checkNotNullParameter(this.host, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(feedType, "feedType");
            CaptionEditFragment fragment = new CaptionEditFragment();
            // The editor receives the text and post kind only through this arguments bundle.
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            bundle.putSerializable("feed_type", feedType);
            fragment.setArguments(bundle);
            fragment.show(((ScheduleBaseActivity) this.host).getSupportFragmentManager(), "CaptionEditTextDialogFragment");
            return;
        }
    }

    public CaptionEditClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
