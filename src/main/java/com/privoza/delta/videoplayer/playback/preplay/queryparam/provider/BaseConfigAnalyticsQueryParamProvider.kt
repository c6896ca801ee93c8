/*
 * Adds nielsen_app_id to the preplay params once the analytics config emits. The Nielsen DAR app
 * id is used only when both nielsenDAR and its id are present; otherwise the incoming set passes
 * through untouched.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import io.reactivex.Single

class BaseConfigAnalyticsQueryParamProvider(
    private val analyticsRepo: ConfigItemRepository<Analytics>
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<QueryParamSet>): Single<QueryParamSet> {
        return paramStream.flatMap { params ->
            analyticsRepo.configuration.map { analytics ->
                val result = analytics.nielsenDAR?.nielsenDARAppId?.let { nielsenAppId ->
                    params + QueryParam.WithValue("nielsen_app_id", nielsenAppId)
                } ?: params

                result
            }
        }
    }
}
