/*
 * Empties the fragment's search box when clicked, looking the box up through the fragment's view
 * cache on each click.
 */
package app.zenroren.captions;

import android.view.View;
import android.widget.EditText;

import com.dalnera.zenroren.R;

/**
 * on click listener to clear the search box
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final CaptionsHashtagGroupFragment fragment;

    @Override
    public final void onClick(View it) {
        EditText searchBox = (EditText) fragment.findCachedView(R.id.searchBox);
        searchBox.setText("");
    }

    public ClearSearchClickListener(CaptionsHashtagGroupFragment f) {
        fragment = f;
    }
}
