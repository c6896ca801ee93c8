package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import io.reactivex.Single

/**
 * Adds the params of one source to the params a stream delivers.
 */
abstract class BaseQueryParamProvider {

    abstract fun createStream(paramStream: Single<QueryParamSet>): Single<QueryParamSet>
}
