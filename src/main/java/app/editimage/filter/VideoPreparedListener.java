/*
 * Once a carousel video is ready, makes it fully opaque and starts muted, looping playback.
 */
package app.editimage.filter;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Must be a CarouselAdapter.VideoViewHolder; the cast in onPrepared fails for any other
     * holder.
     */
    public final RecyclerView.ViewHolder holder;

    public VideoPreparedListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(mediaPlayer, "mp");
        ((CarouselAdapter.VideoViewHolder) this.holder).video.setAlpha(1.0f);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0f, 0.0f);
        mediaPlayer.start();
    }
}
