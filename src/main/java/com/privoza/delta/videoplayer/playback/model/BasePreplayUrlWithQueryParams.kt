package com.privoza.delta.videoplayer.playback.model

import okhttp3.HttpUrl

/**
 * A preplay url before its extra query params are applied.
 */
data class BasePreplayUrlWithQueryParams(
    val baseUrl: String,
    val extraQueryParams: QueryParamSet? = null
)

/**
 * The url built from [preplayUrlParts], which it keeps so that params can be read back by name.
 */
data class PreplayUrl(
    val preplayUrlParts: BasePreplayUrlWithQueryParams,
    val url: HttpUrl
)
