/*
 * Adapts a FoxPlayer to IMA's stream player interface, chiefly to report content progress and to
 * pass user text on to IMA's callbacks. Callbacks live in the list given to the constructor, which
 * addCallback and removeCallback change in place and onUserTextReceived reads. Playback controls
 * and ad period or break notices are accepted and do nothing.
 */
package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.IFoxPlayer
import com.valroto.android.video.player.api.ima.loaders.ImaMediaVideoPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback

class FoxImaVideoStreamPlayer(private val playerCallbacks: MutableList<VideoStreamPlayerCallback>) : ImaMediaVideoPlayer {

    override var foxPlayer: IFoxPlayer? = null

    override fun loadUrl(url: String?, subtitles: List<HashMap<String, String>>?) = Unit

    override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback?) {
        // A null callback is dropped; the same callback added twice is kept twice and then
        // receives each text twice.
        if (videoStreamPlayerCallback != null) playerCallbacks.add(videoStreamPlayerCallback)
    }

    override fun getContentProgress(): VideoProgressUpdate {
        // With no player attached, both values fall back to 0, so IMA gets a progress of 0 out of
        // 0 instead of an error.
        val currentPosition = foxPlayer?.currentPosition ?: 0L
        val currentDuration = foxPlayer?.currentDuration ?: 0L
        return VideoProgressUpdate(currentPosition, currentDuration)
    }

    override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback?) {
        if (videoStreamPlayerCallback != null) playerCallbacks.remove(videoStreamPlayerCallback)
    }

    override fun pause() = Unit

    override fun resume() = Unit

    override fun onAdPeriodEnded() = Unit

    override fun seek(position: Long) = Unit

    override fun onAdPeriodStarted() = Unit

    override fun onAdBreakStarted() = Unit

    /**
     * Volume is always reported as 100, whatever the attached player is doing.
     */
    override fun getVolume(): Int = 100

    override fun onAdBreakEnded() = Unit

    override fun onUserTextReceived(userText: String) {
        playerCallbacks.forEach { callback ->
            callback.onUserTextReceived(userText)
        }
    }
}
