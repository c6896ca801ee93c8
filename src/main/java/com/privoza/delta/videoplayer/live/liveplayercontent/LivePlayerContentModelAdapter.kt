package com.privoza.delta.videoplayer.live.liveplayercontent

import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.video.player.args.StreamMedia

/**
 * Makes the content panel's model from the stream the live player loaded. The network logo is the
 * config's logo for the stream's call sign (or network), else the affiliate logo of that call sign.
 */
object LivePlayerContentModelAdapter {

    fun adapt(streamMedia: StreamMedia, config: DcgConfig): LivePlayerContentModel {
        val callSign = streamMedia.callSign ?: streamMedia.network
        return LivePlayerContentModel(
            id = streamMedia.id,
            name = streamMedia.name,
            seriesName = streamMedia.seriesName,
            secondaryTitle = streamMedia.secondaryTitle,
            videoType = streamMedia.videoType,
            startDate = streamMedia.startDate,
            networkLogoUrl = config.getNetworkLogoAffiliateFallback(callSign)?.takeIf { it.isNotEmpty() },
            sportTag = streamMedia.sportTag,
            contentRating = streamMedia.contentRating,
            genres = streamMedia.genres.orEmpty(),
            description = streamMedia.description
        )
    }
}
