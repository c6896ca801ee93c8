/*
 * Adds an initial-bitrate hint to the preplay params unless a Cast session is connected, in which
 * case the set passes through unchanged. Otherwise it combines the current bitrate estimate with
 * the video player config. When the config's initialBitrate yields a name/value pair for that
 * estimate, the pair is added as a plain WithValue param.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.preplay.repository.BitrateEstimateRepository
import io.reactivex.Single

class BaseBandWidthMeterParamProvider(
    private val castConnection: AsyncCastConnectionProvider,
    private val bitrateEstimateRepository: BitrateEstimateRepository,
    private val playerConfig: ConfigItemRepository<VideoPlayerConfig>
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<QueryParamSet>): Single<QueryParamSet> {
        return paramStream.flatMap { params ->
            castConnection.isCastConnected().flatMap { castConnected ->
                when (castConnected) {
                    true -> Single.just(params)
                    false -> {
                        // The estimate is read once, when the Cast check resolves to false and
                        // before the config emits; the config mapping then uses this captured
                        // value.
                        val bitrateEstimate = bitrateEstimateRepository.bitrateEstimate
                        playerConfig.configuration.map { videoPlayerConfig ->
                            val result =
                                videoPlayerConfig.initialBitrate?.getRaysQueryParamPairForBitrate(
                                    bitrateEstimate
                                )?.let {
                                    params.plus(
                                        QueryParam.WithValue(
                                            it.first,
                                            it.second
                                        )
                                    )
                                } ?: params
                            // A missing initialBitrate or a null pair both leave params unchanged.
                            result
                        }
                    }
                }
            }
        }
    }
}
