/*
 * Builds the Conviva content-info map for a stream from its tracking properties and the
 * application info. generateContentInfo fills a map inside buildMap with the local putAll and
 * putIfNonNull extensions, then copies it into a HashMap. Several fields get fallback values when
 * they are missing. The channel entry is left out entirely when the network is null.
 */
package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.APP_NAME
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.APP_VERSION
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.ASSET_NAME
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.CHANNEL
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.CONTENT_TYPE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.DEFAULT_RESOURCE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.DRM
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.FRAMEWORK_NAME
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.FRAMEWORK_VERSION
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.IS_LIVE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.LOCAL_STATION
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.PLAYER_NAME
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.PLAYER_VERSION
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.REGION
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.VIEWER_ID

/**
 * Utility class for Conviva.
 */
object ConvivaUtils {
    /**
     * Reported as the framework name, next to the fixed framework version string.
     */
    private const val EXOPLAYER = "ExoPlayer"

    /**
     * Callers always get a new mutable HashMap, copied from the read-only map that buildMap
     * produces.
     */
    @JvmStatic
    fun generateContentInfo(
        applicationInfo: ApplicationInfo,
        nullableStreamMedia: StreamMedia?
    ): HashMap<String, Any?> =

        buildMap<String, Any?> {
            // If the media, its tracking data or its properties are null, nothing is added and an
            // empty HashMap is returned.
            nullableStreamMedia?.trackingData?.properties?.let { properties ->
                val playerVersion =
                    ConvivaEventHelper.getFormattedVersionName("4.8.1-release")

                // A missing app version, CDN or viewer ID becomes an empty string, and a missing
                // DRM or region becomes "NA". Other properties are stored as they are, even when
                // null. The player version comes out as "APF 4.8.1".
                putAll(
                    pairs = arrayOf(
                        APP_NAME to properties.appName,
                        APP_VERSION to (applicationInfo.appVersion ?: ""),
                        ASSET_NAME to properties.assetName,
                        CONTENT_TYPE to properties.contentType,
                        DEFAULT_RESOURCE to (properties.cdn ?: ""),
                        DRM to (properties.drm ?: "NA"),
                        IS_LIVE to properties.isLive,
                        LOCAL_STATION to properties.localStation,
                        PLAYER_NAME to properties.platform,
                        PLAYER_VERSION to playerVersion,
                        VIEWER_ID to (properties.viewerId ?: ""),
                        FRAMEWORK_NAME to EXOPLAYER,
                        FRAMEWORK_VERSION to "2.14.0",
                        REGION to (properties.region ?: "NA"),
                    )
                )

                // Unlike the entries above, a null network leaves the channel key absent instead
                // of storing null.
                putIfNonNull(CHANNEL, properties.network)
            }
        }.run {
            HashMap(this)
        }

    private fun <K, V> MutableMap<K, V>.putIfNonNull(key: K, value: V?) {
        value?.let {
            this[key] = it
        }
    }

    /**
     * Each pair is written in turn, so a later pair overwrites an earlier one that has the same
     * key.
     */
    private fun <K, V> MutableMap<K, V>.putAll(vararg pairs: Pair<K, V>) {
        pairs.forEach {
            this[it.first] = it.second
        }
    }
}
