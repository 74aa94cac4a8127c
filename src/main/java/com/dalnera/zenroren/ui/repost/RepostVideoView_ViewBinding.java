/*
 * Fills RepostVideoView's videoView field from the vv_video view, throwing if it is missing or not
 * a VideoView, and clears it on unbind. The target field marks the binding as live, so a second
 * unbind throws.
 */
package com.dalnera.zenroren.ui.repost;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class RepostVideoView_ViewBinding implements Unbinder {
    public RepostVideoView_ViewBinding(RepostVideoView target, View source) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", VideoView.class);
    }

    private RepostVideoView target;

    @Override
    public void unbind() {
        RepostVideoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoView = null;
    }
}
