/*
 * Converts the tracking block of a playback data response into the player's parcelable tracking
 * model. getTrackingData is the entry point. It hands the context and the properties to two
 * private mappers and skips either one when that part is missing. toStreamProperties fills one
 * builder in two groups: first the fields from the response, then the session values from the
 * optional client configuration. No state is kept between calls.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.common.Context
import com.valroto.android.foxkit.metadata.api.responses.common.Properties
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.ParcelableStreamContext
import com.valroto.android.video.player.args.ParcelableStreamLocation
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData

class StreamTrackingDataAdapter {
  /**
   * Null when the response has no tracking data. The session values (ad grace period, MVPD and
   * profile authentication, MVPD name, preview pass expiry, viewer id) come from the client
   * configuration, as the legacy loaders set them.
   */
  fun getTrackingData(
    playbackDataResponse: PlaybackDataResponse,
    clientConfiguration: ClientConfiguration?
  ): StreamTrackingData? {
    // The Elvis return gives null for a response without tracking data, rather than an empty
    // object.
    val trackingData = playbackDataResponse.trackingData ?: return null
    // The context and properties are mapped only when present, so either can be null in the
    // result. userId is passed through as it is.
    return ParcelableStreamTrackingData(
      trackingData.context?.let { toStreamContext(it) },
      trackingData.properties?.let { toStreamProperties(it, playbackDataResponse, clientConfiguration) },
      trackingData.userId
    )
  }

  /**
   * Only the location's dma is carried into the stream location. A null location leaves the stream
   * location null.
   */
  private fun toStreamContext(context: Context): StreamContext {
    return ParcelableStreamContext(
      context.ip,
      context.location?.let { ParcelableStreamLocation(it.dma) },
      context.timeZone
    )
  }

  private fun toStreamProperties(
    properties: Properties,
    playbackDataResponse: PlaybackDataResponse,
    clientConfiguration: ClientConfiguration?
  ): StreamProperties {
    // The three nullable flags (authRequired, audioOnly and isLive) default to false, so a missing
    // value reads as false. All other fields are passed on as they come, nulls included. audioOnly
    // is read from the top level of the response, not from the properties.
    val builder = ParcelableStreamProperties.Builder()
      .setAppName(properties.appName)
      .setAssetName(properties.assetName)
      .setAuthRequired(properties.authRequired ?: false)
      .setAudioOnly(playbackDataResponse.audioOnly ?: false)
      .setBrand(properties.brand)
      .setCdn(properties.CDN)
      .setContentType(properties.contentType)
      .setDRM(properties.drm)
      .setFreewheelId(properties.freewheelId)
      .setFreewheelSiteSection(properties.freewheelSiteSection)
      .setHdrSupport(properties.hdrSupport)
      .setLive(properties.isLive ?: false)
      .setLocalStation(properties.localStation)
      .setMaxVideoBitrate(properties.maxAvailableBitrate)
      .setMaxVideoFramerate(properties.maxAvailableFramerate)
      .setMaxVideoResolution(properties.maxAvailableResolution)
      .setMediaSourceDaiConfiguration(properties.mediaSourceDaiConfiguration)
      .setMuxExperimentName(properties.muxExperimentName)
      .setMuxPlayerName(properties.muxPlayerName)
      .setMuxSubPropertyId(properties.muxSubPropertyId)
      .setMuxVideoCdn(properties.muxVideoCdn)
      .setMuxVideoSeries(properties.muxVideoSeries)
      .setMuxVideoStreamType(properties.muxVideoStreamType)
      .setMuxVideoTitle(properties.muxVideoTitle)
      .setMuxViewerUserId(properties.muxViewerUserId)
      .setNetwork(properties.network)
      .setPlatform(properties.platform)
      .setRegion(properties.region)
      .setShow(properties.show)
      .setuID(properties.uid)
    // With a null configuration these six setters are skipped. The preview pass expiry comes from
    // the access token's expiration, and the viewer id comes from the profile id.
    clientConfiguration?.let { config ->
      builder.setAdGracePeriodInSeconds(config.adGracePeriodInSeconds)
        .setMvpdAuthenticated(config.isMvpdAuthenticated)
        .setProfileAuthenticated(config.isProfileAuthenticated)
        .setMvpd(config.mvpdDisplayName)
        .setPreviewPassExpirationTime(config.jwtAccessTokenExpiration)
        .setViewerId(config.profileId)
    }
    // No field is set by both groups, so their order doesn't change the built result.
    return builder.build()
  }
}
