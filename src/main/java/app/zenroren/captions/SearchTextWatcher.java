/*
 * Reacts to edits in the caption search box by toggling the clear button and debouncing the
 * search. Each change stores the text in the fragment's searchQuery and re-posts the fragment's
 * searchRunnable on its handler with a 300 ms delay.
 */
package app.zenroren.captions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.zenroren.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final CaptionsHashtagGroupFragment fragment;

    /**
     * shows the clear button and schedules a delayed search for the new text
     */
    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");

        ImageView view = (ImageView) fragment.findCachedView(R.id.clearSearch);
        Intrinsics.checkNotNullExpressionValue(view, "clearSearch");
        // Whitespace-only text counts as blank, so the clear button stays hidden, though that text
        // is still stored as the query.
        view.setVisibility(!StringsKt.isBlank(s.toString()) ? View.VISIBLE : View.GONE);
        fragment.searchQuery = s.toString();
        // Removing the pending run first restarts the delay: typing five characters quickly runs
        // the search once, 300 ms after the last one.
        fragment.searchHandler.removeCallbacks(fragment.searchRunnable);
        fragment.searchHandler.postDelayed(fragment.searchRunnable, 300L);
    }


    public SearchTextWatcher(CaptionsHashtagGroupFragment f) {
        fragment = f;
    }

    /**
     * Only the final text matters here, so this and beforeTextChanged do nothing.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }
}
