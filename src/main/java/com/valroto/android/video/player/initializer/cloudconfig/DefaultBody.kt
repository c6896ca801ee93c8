package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root node for default body cloud config
 *
 * @property adsCloudConfig [AdsCloudConfig] holding ads configuration
 * @property analyticsCloudConfig [AnalyticsCloudConfig] holding analytics configuration
 * @property featuresCloudConfig [FeaturesCloudConfig] holding features configuration
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class DefaultBody(
    @Json(name = "ads") val adsCloudConfig: AdsCloudConfig = AdsCloudConfig(),
    @Json(name = "analytics") val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer") val exoPlayerCloudConfig: ExoPlayerCloudConfig = ExoPlayerCloudConfig(),
    @Json(name = "features") val featuresCloudConfig: FeaturesCloudConfig = FeaturesCloudConfig()
)
