package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Media;

/**
 * A resolved player screen: the URL of the PrePlay request and the media item to play.
 */
public class PlayerScreenResponse {
    public String url;
    public Media mediaInfo;

    public PlayerScreenResponse() {

    }

    public PlayerScreenResponse(String url, Media mediaInfo) {
        this.url = url;
        this.mediaInfo = mediaInfo;
    }
}
