/*
 * Reports a Nielsen DAR tag to the player at most once between resets. Video-on-demand and live
 * content starts try to fire it, while video-on-demand completion and live content boundaries
 * clear the flag so the next start can fire again. A start reports only when the event source is a
 * FoxPlayer, the flag is still clear and the media is not a clip. The tag carries a lowercase
 * sport tag or a default identifier, plus the current epoch time in milliseconds.
 */
package com.valroto.android.video.player.listener.nielsen.dar

import android.util.Log
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import java.util.Locale
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * [NielsenDarEventListener] triggers [FoxPlayer.onNielsenDarTagEvent].
 *
 */
@Parcelize
class NielsenDarEventListener : ParcelableEventListener() {

    /**
     * Not written to the parcel, so a listener rebuilt from one starts with the flag clear.
     */
    @IgnoredOnParcel
    private var initialPlaybackLoaded = false

    override fun onVideoOnDemandContentStart(playerEvent: PlayerEvent) {
        Log.d(
            "FoxMPF",
            "${NielsenDarEventListener::class.java.simpleName}::onVideoOnDemandContentStart()"
        )
        triggerNielsenDarTagEvent(playerEvent)
    }

    override fun onVideoOnDemandContentComplete(playerEvent: PlayerEvent) {
        Log.d(
            "FoxMPF",
            "${NielsenDarEventListener::class.java.simpleName}::onVideoOnDemandContentComplete()"
        )
        clearInitialPlaybackLoadedState(playerEvent)
    }

    override fun onLiveContentBoundary(playerEvent: PlayerEvent) {
        Log.d(
            "FoxMPF",
            "${NielsenDarEventListener::class.java.simpleName}::onLiveContentBoundary()"
        )
        clearInitialPlaybackLoadedState(playerEvent)
    }

    override fun onLiveContentStart(playerEvent: PlayerEvent) {
        Log.d(
            "FoxMPF",
            "${NielsenDarEventListener::class.java.simpleName}::onLiveContentStart()"
        )
        triggerNielsenDarTagEvent(playerEvent)
    }

    private fun getContentIdentifier(streamMedia: StreamMedia) =
        if (!streamMedia.sportTag.isNullOrEmpty()) {
            // Locale.ENGLISH keeps the lowercasing independent of the device locale; a null or
            // empty sport tag falls back to the default identifier.
            streamMedia.sportTag!!.lowercase(Locale.ENGLISH)
        } else {
            CONTENT_IDENTIFIER_DEFAULT
        }

    /**
     * A null trackingData, properties or contentType also counts as a full episode, because a null
     * value never equals "clip".
     */
    private fun isFullEpisode(streamMedia: StreamMedia) =
        !streamMedia.trackingData?.properties?.contentType.equals(KEY_CLIP, ignoreCase = true)

    private fun getTimeStamp() = System.currentTimeMillis()

    private fun triggerNielsenDarTagEvent(playerEvent: PlayerEvent) {
        (playerEvent.source as? FoxPlayer)?.also { foxPlayer ->
            if (!initialPlaybackLoaded) {
                // The flag is set before the media checks, so a clip or missing media still uses
                // up the one report until the next reset.
                initialPlaybackLoaded = true
                playerEvent.streamMedia?.also { streamMedia ->
                    if (isFullEpisode(streamMedia)) {
                        foxPlayer.onNielsenDarTagEvent(
                            getContentIdentifier(streamMedia),
                            getTimeStamp()
                        )
                    }
                }
            }
        }
    }

    private fun clearInitialPlaybackLoadedState(playerEvent: PlayerEvent) {
        (playerEvent.source as? FoxPlayer)?.also {
            // Cleared only for FoxPlayer sources, matching the guard in triggerNielsenDarTagEvent.
            initialPlaybackLoaded = false
        }
    }

    companion object {
        const val KEY_CLIP = "clip"
        const val CONTENT_IDENTIFIER_DEFAULT = "studio_show"
    }
}
