package com.valroto.android.video.player.api.configuration.utils

import android.util.Log
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader.Configuration
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.FrameworkMediaDrm

object ConfigurationUtils {

    const val DEVICE_HEIGHT_WIDTH_MIN = -1

    /**
     * This is a legacy preparation method that will take the values held by the
     * older data class objects and place them into the new models used by the
     * MediaMetadataLoader to provide backward compatibility.
     *
     * @param metadataLoaderConfiguration The legacy [MediaMetadataLoaderConfiguration] to be processed
     * @param clientConfiguration The required [ClientConfiguration] to execute a request for media metadata
     */
    internal fun processLegacyMetadataLoaderConfig(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?
    ): Pair<MediaMetadataLoader.Configuration?, ClientConfiguration> {
        // first merge the legacy metadaload configs into the the new client configuration
        val mergedClientConfiguration = mergeLegacyMetadataConfigIntoNewClientConfiguration(
            metadataLoaderConfiguration,
            clientConfiguration
        )


        // now, convert the legacy metadata config to the new metadata config
        val newLoaderConfig = convertLegacyMetadataConfigToNewMetadataConfig(metadataLoaderConfiguration)

        // The first value is null when no legacy config is given. The second value is the caller's
        // own ClientConfiguration, changed in place.
        return Pair(newLoaderConfig, mergedClientConfiguration)
    }

    /**
     * Injects DRM value to capabilities
     */

    private fun injectDRM(clientConfiguration: ClientConfiguration) {
        try {
            // This writes into the caller's configuration rather than a copy. Any exception from
            // the DRM query is caught and logged, so the request is still built, just without the
            // Widevine capability.
            if (FrameworkMediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                if (clientConfiguration.capabilities == null) {
                    clientConfiguration.capabilities = listOf("drm/widevine")
                }

                clientConfiguration.capabilities?.let {
                    if (!it.contains("drm/widevine")) {
                        // Widevine is appended only when it is missing, so calling buildRequest
                        // repeatedly on the same configuration never duplicates the entry.
                        clientConfiguration.capabilities = (it + "drm/widevine") // using `+` will add to the List<String> so long as it is not null. If this line is hit, the guard clause is satisfied
                    }
                }

            } else {
                Log.d("DRM", "C.WIDEVINE_UUID not supported")
            }
        } catch (e: Exception) {
            Log.e("DRM", "inject capabilities exception: ${e.message}")
        }
    }


    /**
     * This helper method takes the client and metadata configurations and builds the
     * `PlaybackDataRequest` that will be executed to fetch media metadata.
     *
     * The `PlaybackDataRequest` builder calls are made one after another to populate the
     * underlying request; missing required values throw an [IllegalArgumentException].
     */
    @Throws(IllegalArgumentException::class)
    internal fun buildRequest(
        clientConfiguration: ClientConfiguration,
        metadataConfig: Configuration
    ): PlaybackDataRequest {
        val requestBuilder = PlaybackDataRequest.Builder()

        // send playlist into the request, if there is one
        metadataConfig.playlist?.let { requestBuilder.setPlayList(it) }

        // send provider into the request, if there is one
        metadataConfig.provider?.let {
            requestBuilder.setProvider(
                it.dmp.kuid,
                it.dmp.seg,
                it.freewheel.did,
                it.vdms.rays,
                it.gam.gamStreamId
            )
        }

        // send site section in, if there is one
        metadataConfig.siteSection?.let { requestBuilder.setSiteSection(it) }

        // check the required stream id
        metadataConfig.streamId?.let { requestBuilder.setStreamId(it) }
            ?: throw IllegalArgumentException("The stream id cannot be null")

        // check the stream type requirement
        metadataConfig.streamType?.let { streamType ->
            val mappedStreamType = when (streamType) {
                // Any stream type other than live or live restart is sent as VOD.
                Configuration.StreamType.STREAM_TYPE_LIVE -> StreamTypeValues.STREAM_TYPE_LIVE
                Configuration.StreamType.STREAM_TYPE_LIVE_RESTART -> StreamTypeValues.STREAM_TYPE_LIVE_RESTART
                else -> StreamTypeValues.STREAM_TYPE_VOD
            }

            requestBuilder.setStreamType(mappedStreamType)
        } ?: throw IllegalArgumentException("The stream type cannot be null")

        // Inject DRM
        injectDRM(clientConfiguration)

        // send capabilities in
        val mappedCapabilities = mutableListOf<String>()
        // This list already holds the "drm/widevine" entry written by injectDRM above. That means
        // the stream id and stream type checks throw before the configuration is changed, but
        // every later check runs after it.
        clientConfiguration.capabilities?.let {
            mappedCapabilities.addAll(it)
        }
        // "fsdk/yo" is added only to the outgoing list, never stored back on the configuration.
        // The contains check keeps it from appearing twice when the caller already listed it.
        if (clientConfiguration.isYoSpaceCompatible && clientConfiguration.capabilities?.contains("fsdk/yo") != true) {
            mappedCapabilities.add("fsdk/yo")
        }
        // This sends a read-only copy, so the local mutable list does not leak into the request.
        requestBuilder.setCapabilities(mappedCapabilities.toList())

        // send debug params in
        clientConfiguration.debug?.let {
            // The debug entries are copied into a new HashMap for the builder.
            val mappedParms = HashMap<String, String>()
            for ((key, value) in it) {
                mappedParms[key] = value
            }
            requestBuilder.setDebug(mappedParms)
        }

        // send the height in
        clientConfiguration.deviceHeight?.let { requestBuilder.setDeviceHeight(it) }
            ?: throw IllegalArgumentException("Device height cannot be null")

        // send the width in
        clientConfiguration.deviceWidth?.let { requestBuilder.setDeviceWidth(it) }
            ?: throw IllegalArgumentException("Device width cannot be null")

        // Add headers in
        clientConfiguration.requestHeaders?.let { requestBuilder.setHeaders(it) }

        // send latitude in, if there is one
        clientConfiguration.latitude?.let { requestBuilder.setLatitude(it) }

        // send longitude in, if there is one
        clientConfiguration.longitude?.let { requestBuilder.setLongitude(it) }

        // send max resolution in
        clientConfiguration.maxResolution?.let {
            // This when has no else branch, so a new MaxResolution value will not compile until it
            // is mapped here.
            val mappedMaxResolution = when (it) {
                ClientConfiguration.MaxResolution.RES_720P -> MaxResolutionValues.MAX_RESOLUTION_720P
                ClientConfiguration.MaxResolution.RES_UHD_HDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_HDR
                ClientConfiguration.MaxResolution.RES_UHD_SDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_SDR
            }
            requestBuilder.setMaxRes(mappedMaxResolution)
        } ?: throw IllegalArgumentException("MaxResolution cannot be null")

        // send OS name
        clientConfiguration.osName?.let { requestBuilder.setOS(it) }
            ?: throw IllegalArgumentException("OS Name cannot be null")

        // send OS version
        clientConfiguration.osVersion?.let { requestBuilder.setOSV(it) }
            ?: throw IllegalArgumentException("OS Version cannot be null")

        // send privacy, if there is one
        clientConfiguration.privacy?.let {
            requestBuilder.setPrivacy(
                it.us,
                it.lat
            )
        }

        return requestBuilder.create()
    }

    /**
     * This private helper method is used in backwards compatibility of establishing data seamlessly for
     * versions of the SDK that will still have [MediaMetadataLoaderConfiguration] supported. It runs a bunch of
     * `merge` methods of its counterpart right after. Be sure to check out [ConfigMergeUtil] for more details
     * on how each segment will merge together.
     *
     * The given [ClientConfiguration] is updated with the merged values and returned.
     *
     * @param [clientConfiguration] The required config that needs to have items merged into
     * @param [metadataLoaderConfiguration] the legacy data class that needs to have all its values checked on merge out
     */
    private fun mergeLegacyMetadataConfigIntoNewClientConfiguration(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?
    ): ClientConfiguration {
        // The elvis throws IllegalArgumentException when no ClientConfiguration is given, so
        // processLegacyMetadataLoaderConfig throws too. Past this line clientConfiguration is
        // smart-cast to non-null, and clientConfig and clientConfiguration are the same instance.
        val clientConfig = clientConfiguration
            ?: throw IllegalArgumentException("ConfigurationUtils -> ClientConfiguration cannot be null")

        /** Setting capabilities from legacy config */

        clientConfiguration.capabilities =
            ConfigMergeUtil.mergeCapabilities(clientConfig, metadataLoaderConfiguration)

        /** Setting debug params from legacy config */

        clientConfiguration.debug = ConfigMergeUtil.mergeDebugParams(clientConfig, metadataLoaderConfiguration)

        /** Setting headers from legacy config */

        clientConfiguration.requestHeaders =
            ConfigMergeUtil.mergeRequestHeaders(clientConfig, metadataLoaderConfiguration)

        /** Setting max resolution from legacy config */

        clientConfiguration.maxResolution =
            ConfigMergeUtil.mergeMaxResolution(clientConfig, metadataLoaderConfiguration)

        /** Setting device width from legacy config */

        ConfigMergeUtil.mergeDeviceWidth(clientConfig, metadataLoaderConfiguration)?.let {
            // A null merge result leaves the existing width untouched. The same rule holds for
            // every optional merge below.
            clientConfiguration.setDeviceWidth(it.toInt())
        }

        /** Setting device height from legacy config */

        ConfigMergeUtil.mergeDeviceHeight(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.setDeviceHeight(it.toInt())
        }

        /** Setting latitude from legacy config */

        ConfigMergeUtil.mergeLatitude(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.setLatitude(it.toDouble())
        }

        /** Setting longitude from legacy config */

        ConfigMergeUtil.mergeLongitude(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.setLongitude(it.toDouble())
        }

        /** Setting osName from legacy config */

        ConfigMergeUtil.mergeOsName(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.osName = it
        }

        /** Setting osVersion from legacy config */

        ConfigMergeUtil.mergeOsVersion(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.osVersion = it
        }

        /** Setting privacy from legacy config */

        ConfigMergeUtil.mergePrivacy(clientConfig, metadataLoaderConfiguration)?.let {
            clientConfiguration.privacy = it
        }

        // This is the same object that was passed in, now holding the merged values.
        return clientConfiguration
    }

    // Now that we merged the configs, lets make sure all the items from the `metadataLoaderConfiguration`
    // are given to our other new configuration objects & converted into its new counterparts for manifest building
    // therefore this method is where the magic happens of converting the old config into its
    // new values in a factory pattern that makes it easily accessible to the underlying
    // mechanisms inside of this file that handles assigning new config

    private fun convertLegacyMetadataConfigToNewMetadataConfig(legacyMetadataConfig: MediaMetadataLoaderConfiguration?): Configuration? {
        // A null legacy config yields a null Configuration rather than an empty one.
        return legacyMetadataConfig?.let {
            val legacyStreamType = it.streamType
            // The else branch covers a null legacy stream type and maps it to VOD.
            val mappedStreamType = when (legacyStreamType) {
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE -> Configuration.StreamType.STREAM_TYPE_LIVE
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART -> Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
                MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD -> Configuration.StreamType.STREAM_TYPE_VOD
                else -> Configuration.StreamType.STREAM_TYPE_VOD
            }

            // A provider is always built, even when the legacy provider is null. The converted
            // Configuration therefore never has a null provider when a legacy config exists.
            val providerBuilder = MediaMetadataLoader.Configuration.Provider.Builder()

            // Only the freewheel device id, the dmp kuid and seg, and the vdms rays are copied.
            // Null values are skipped rather than passed to the builder.
            it.provider?.let {
                it.freewheel.did?.let { deviceId -> providerBuilder.deviceId(deviceId) }
                it.dmp.kuid?.let { kuid -> providerBuilder.kuid(kuid) }
                it.dmp.seg?.let { seg -> providerBuilder.seg(seg) }
                it.vdms.rays?.let { rays -> providerBuilder.rays(rays) }
            }

            Configuration(
                playerScreenUrl = it.playerScreenUrl,
                playlist = it.playlist,
                provider = providerBuilder.build(),
                siteSection = it.siteSection,
                streamId = it.streamId,
                streamType = mappedStreamType
            )
        }
    }
}
