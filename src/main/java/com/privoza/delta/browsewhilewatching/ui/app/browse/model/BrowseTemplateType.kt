/*
 * Classifies playback as a live or video-on-demand browse template, each carrying a fixed string
 * id. Both factories fall back to Vod when their input is null or not recognised as live.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType

sealed class BrowseTemplateType(val id: String) {

    object Live : BrowseTemplateType(id = "live") {
        override fun toString(): String = "BrowseTemplateType.Live(BrowseTemplateKey = $id)"
    }

    object Vod : BrowseTemplateType(id = "vod") {
        override fun toString(): String = "BrowseTemplateType.Vod(BrowseTemplateKey = $id)"

    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke these factories directly on BrowseTemplateType.
         */
        @JvmStatic
        fun fromPlaybackType(playbackTypeWithData: PlaybackTypeWithData?): BrowseTemplateType = when {
            playbackTypeWithData == null -> Vod
            isLiveType(playbackTypeWithData) -> Live
            else -> Vod
        }

        @JvmStatic
        fun fromStreamMedia(streamMedia: StreamMedia?): BrowseTemplateType = when (streamMedia?.mediaType) {
            StreamMedia.MediaType.Live -> Live
            else -> Vod
        }
    }
}
