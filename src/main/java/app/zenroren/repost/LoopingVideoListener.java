/*
 * Once the media player is prepared, reveals the RepostVideoView's inner video view by making it
 * fully opaque, and sets playback to loop.
 */
package app.zenroren.repost;

import android.media.MediaPlayer;

import com.dalnera.zenroren.ui.repost.RepostVideoView;

public final class LoopingVideoListener implements MediaPlayer.OnPreparedListener {
    public final RepostVideoView videoView;

    public LoopingVideoListener(RepostVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        this.videoView.videoView.setAlpha(1.0f);
        mp.setLooping(true);
    }
}
