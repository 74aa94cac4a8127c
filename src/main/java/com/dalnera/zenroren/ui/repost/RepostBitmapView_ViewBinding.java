/*
 * Wires RepostBitmapView's two ButterKnife fields to views found in the inflated layout, and
 * clears them again on unbind. Each required lookup throws if the view is missing or of another
 * type. The rl_container lookup stores nothing and only makes binding fail when that view is
 * absent. A second unbind call throws.
 */
package com.dalnera.zenroren.ui.repost;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class RepostBitmapView_ViewBinding implements Unbinder {
    public RepostBitmapView_ViewBinding(RepostBitmapView target, View source) {
        this.target = target;
        target.postImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'postImage'", ImageView.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.view_sticker, "field 'stickerView'", StickerView.class);
        RelativeLayout container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
    }

    private RepostBitmapView target;

    @Override
    public void unbind() {
        RepostBitmapView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.postImage = null;
        target.stickerView = null;
    }
}
