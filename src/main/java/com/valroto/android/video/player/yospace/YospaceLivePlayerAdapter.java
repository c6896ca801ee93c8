package com.valroto.android.video.player.yospace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.ErrorEvent;
import com.google.android.exoplayer2.Player;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionLive;

/**
 * Tells the Yospace session of a live stream what the player does, so that the session can
 * track its ads: start, pause, stalls and the end. Events that come before the session are
 * dropped.
 */
public class YospaceLivePlayerAdapter implements Player.Listener {

    @Nullable
    private SessionLive session;
    private long playhead;

    public void setSession(@Nullable SessionLive session) {
        this.session = session;
    }

    public void onBufferingStarted(long position) {
        report(Session.PlayerEvent.STALL, position);
    }

    public void onBufferingCompleted(long position) {
        report(Session.PlayerEvent.CONTINUE, position);
    }

    public void onPlaying(long position) {
        report(Session.PlayerEvent.START, position);
    }

    /**
     * A fatal error ends the session's playback.
     */
    public void onError(@NonNull ErrorEvent event) {
        if (event.isFatal()) {
            report(Session.PlayerEvent.STOP, event.getPosition());
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        report(isPlaying ? Session.PlayerEvent.START : Session.PlayerEvent.PAUSE, playhead);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            report(Session.PlayerEvent.STOP, playhead);
        }
    }

    private void report(@NonNull Session.PlayerEvent event, long position) {
        playhead = position;
        if (session != null) {
            session.onPlayerEvent(event, position);
        }
    }
}
