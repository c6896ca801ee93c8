package com.valroto.android.video.player.api.models;

/**
 * What a playback load gathers: the resolved player screen and the PrePlay answer for it.
 */
public class PlaybackResponse {
    public PlayerScreenResponse playerScreenResponse;
    public PrePlayResponse prePlayResponse;

    public PlaybackResponse(PlayerScreenResponse playerScreenResponse, PrePlayResponse prePlayResponse) {
        this.playerScreenResponse = playerScreenResponse;
        this.prePlayResponse = prePlayResponse;
    }
}
