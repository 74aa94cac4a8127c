/*
 * Switches the import screen's single action button between two roles whenever the observed
 * boolean changes. In import mode the button reads add to feed, the drag hint is visible and a
 * click saves the imported posts. Otherwise the button reads import post, the hint is hidden and a
 * click opens the import options sheet.
 */
package app.feed.importpost;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonStateObserver<T> implements Observer<Object> {
    public final ImportMissingPostActivity activity;

    public ButtonStateObserver(ImportMissingPostActivity importMissingPostActivity) {
        this.activity = importMissingPostActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value throws here, so the observed data must always hold true or false.
        Boolean importMode = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(importMode, "it");
        Button button;
        View.OnClickListener listener;
        if (importMode) {
            Button button1 = (Button) this.activity._$_findCachedViewById(R.id.actionBtn);
            Intrinsics.checkNotNullExpressionValue(button1, "actionBtn");
            button1.setText(this.activity.getString(R.string.add_to_feed));
            LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.dragInfoLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "dragInfoLayout");
            // The drag hint shows only in import mode.
            linearLayout.setVisibility(View.VISIBLE);
            button = (Button) this.activity._$_findCachedViewById(R.id.actionBtn);
            listener = new ImportClickListener(this);
        } else {
            Button button2 = (Button) this.activity._$_findCachedViewById(R.id.actionBtn);
            Intrinsics.checkNotNullExpressionValue(button2, "actionBtn");
            button2.setText(this.activity.getString(R.string.import_post));
            LinearLayout linearLayout2 = (LinearLayout) this.activity._$_findCachedViewById(R.id.dragInfoLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "dragInfoLayout");
            // Outside import mode the hint is removed from the layout rather than only made
            // invisible.
            linearLayout2.setVisibility(View.GONE);
            button = (Button) this.activity._$_findCachedViewById(R.id.actionBtn);
            listener = new OptionsClickListener(this);
        }
        // The listener is replaced on each change, so a click always matches the text currently
        // shown.
        button.setOnClickListener(listener);
    }
}
