package com.valroto.android.foxkit.metadata.api.requests.model.internal

import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest

// This adapter takes public api request and creates a DTO acceptable by client's network layer
internal fun adapt(playbackDataRequest: PlaybackDataRequest) = playbackDataRequest.run {
    // Each argument reads a property of the request through run. The request's sitesection becomes
    // siteSection here, and every other name carries over unchanged.
    PlaybackDataRequestDto(
        deviceHeight = deviceHeight,
        deviceWidth = deviceWidth,
        os = os,
        osv = osv,
        streamType = streamType,
        streamId = streamId,
        maxRes = maxRes,
        latitude = latitude,
        longitude = longitude,
        capabilities = capabilities,
        privacy = privacy,
        siteSection = sitesection,
        playlist = playlist,
        provider = provider,
        debug = debug
    )
}
