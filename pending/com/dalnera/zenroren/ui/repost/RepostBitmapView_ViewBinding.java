package com.dalnera.zenroren.ui.repost;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import l0.b.c;

/**
 * Fills postImage and stickerView by id from the inflated source; RepostBitmapView reads both
 * fields, so they must be bound before use.
 */
public class RepostBitmapView_ViewBinding implements Unbinder {
    public RepostBitmapView_ViewBinding(RepostBitmapView target, View source) {
        target.postImage = c.b(source, R.id.iv_image, "field 'postImage'", ImageView.class);
        target.stickerView = c.b(source, R.id.view_sticker, "field 'stickerView'", StickerView.class);
        RelativeLayout container = c.b(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
    }
}
