package com.dalnera.zenroren.ui.repost;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import l0.b.c;

public class RepostVideoView_ViewBinding implements Unbinder {
    /**
     * Binds videoView by id; RepostEditFragment calls isPlaying and start on it, so it must be
     * bound first.
     */
    public RepostVideoView_ViewBinding(RepostVideoView target, View source) {
        target.videoView = c.b(source, R.id.vv_video, "field 'videoView'", VideoView.class);
    }
}
