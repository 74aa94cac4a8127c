/*
 * Forwards a click on a caption row to the adapter's click callback with that row's caption text.
 */
package app.zenroren.captions;

import android.view.View;

public final class CaptionClickListener implements View.OnClickListener {
    public final CaptionAdapter adapter;

    public final CaptionAdapter.CaptionItem item;

    public CaptionClickListener(CaptionAdapter adapter, CaptionAdapter.CaptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        adapter.clickCallback.onCaptionClick(item.text);
    }
}
