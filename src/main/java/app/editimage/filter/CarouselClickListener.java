/*
 * Turns a tap into a CarouselAdapter callback, chosen by an action code and applied to the item at
 * the stored position.
 */
package app.editimage.filter;

import android.view.View;

public final class CarouselClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object but cast to CarouselAdapter on every click, so any other object here fails
     * with a ClassCastException.
     */
    public final Object adapter;
    public final int position;

    // action: 0 = video delete icon, 1 = photo delete icon, 2 = whole item
    public CarouselClickListener(int action, int position, Object adapter) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                CarouselAdapter carouselAdapter = (CarouselAdapter) this.adapter;
                carouselAdapter.callback.onItemDelete(carouselAdapter.items.get(this.position));
            } else if (i == 2) {
                CarouselAdapter carouselAdapter2 = (CarouselAdapter) this.adapter;
                carouselAdapter2.callback.onItemClick(carouselAdapter2.items.get(this.position));
            } else {
                // Any code other than 0, 1 or 2 throws a NullPointerException.
                throw null;
            }
        } else {
            // Code 0 does the same as code 1: the item is reported for deletion.
            CarouselAdapter carouselAdapter3 = (CarouselAdapter) this.adapter;
            carouselAdapter3.callback.onItemDelete(carouselAdapter3.items.get(this.position));
        }
    }
}
