package com.valroto.android.foxkit.metadata.api.client

/**
 * Names each metadata request in the responses and analytics events; toString() gives the name.
 */
internal enum class EndpointIdentifier(private val requestName: String) {
    WATCH("Watch"),
    PLAYER_METADATA("PlayerMetadata"),
    ASSET_INFO("AssetInfo"),
    UP_NEXT_URL_LIVE("UpNextUrlLive"),
    UP_NEXT_URL_VOD("UpNextUrlVod");

    override fun toString(): String = requestName
}
