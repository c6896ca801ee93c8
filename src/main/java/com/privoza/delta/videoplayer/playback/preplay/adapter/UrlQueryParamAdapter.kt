package com.privoza.delta.videoplayer.playback.preplay.adapter

import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.model.QueryParam
import okhttp3.HttpUrl

interface UrlQueryParamAdapter {

    fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams): PreplayUrl

    /**
     * Whether [param] goes into [url], given the params the url already carries.
     */
    fun shouldApplyQueryParam(param: QueryParam, url: HttpUrl): Boolean
}
