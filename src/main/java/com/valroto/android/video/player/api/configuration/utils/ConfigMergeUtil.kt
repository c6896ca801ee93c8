/*
 * Reconciles two optional configuration sources, a ClientConfiguration and a
 * MediaMetadataLoaderConfiguration, into one value per setting, with one function per setting.
 * Each single-value merge first logs a warning under the "AndroidMPF" tag when both sources set
 * the value and they differ. It then returns the client value if there is one, else the metadata
 * value, else null or a default. The header, debug and capability merges combine both sources
 * instead, keeping the first entry seen, so the order in which sources are walked decides which
 * one wins on duplicates. The object keeps no state, so its functions can be called in any order.
 */
package com.valroto.android.video.player.api.configuration.utils

import android.util.Log
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.Privacy
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration

internal object ConfigMergeUtil {

    /**
     * The mismatch warning runs only when both sources are non-null, so a value set in just one
     * source is used with no log. Example: client "A" and metadata "B" log a warning and return
     * "A". Client null and metadata "B" return "B". Both null return null.
     */
    internal fun mergeOsName(clientConfiguration: ClientConfiguration?,
                             metadataConfig: MediaMetadataLoaderConfiguration?): String? {
        // Verify the Configuration Objects
        if (clientConfiguration?.osName != null && metadataConfig?.os != null) {
            // The comparison is String equality, so values that differ only in letter case still
            // count as a mismatch and log the warning.
            if (clientConfiguration.osName != metadataConfig.os) {
                Log.w("AndroidMPF", "ConfigMergeUtil -> " +
                        "The os/osName values in the ClientConfiguration and the " +
                        "MediaMetadataConfiguration DO NOT match!\n" +
                        "ATTENTION: Framework will use the osName value from the " +
                        "ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedOsName: String? = null

        if (clientConfiguration?.osName != null) {
            mergedOsName = clientConfiguration.osName
        } else {
            if (metadataConfig?.os != null) {
                mergedOsName = metadataConfig.os
            }
        }

        return mergedOsName
    }

    /**
     * Follows the same precedence and warning rule as mergeOsName, using the client osVersion and
     * the metadata osv.
     */
    internal fun mergeOsVersion(clientConfiguration: ClientConfiguration?,
                             metadataConfig: MediaMetadataLoaderConfiguration?): String? {
        // Verify the Configuration Objects
        if (clientConfiguration?.osVersion != null && metadataConfig?.osv != null) {
            if (clientConfiguration.osVersion != metadataConfig.osv) {
                Log.w("AndroidMPF", "ConfigMergeUtil -> " +
                        "The osv/osVersion values in the ClientConfiguration and the " +
                        "MediaMetadataConfiguration DO NOT match!\n" +
                        "ATTENTION: Framework will use the osVersion value from the " +
                        "ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedOsVersion: String? = null

        if (clientConfiguration?.osVersion != null) {
            mergedOsVersion = clientConfiguration.osVersion
        } else {
            if (metadataConfig?.osv != null) {
                mergedOsVersion = metadataConfig.osv
            }
        }

        return mergedOsVersion
    }

    /**
     * A height below zero counts as unset. A client height that is non-null but negative yields
     * null, and the metadata height is not consulted in that case. Example: client -1 and metadata
     * 1080 log a mismatch and return null. Client null and metadata 1080 return 1080. Client 720
     * returns 720.
     */
    internal fun mergeDeviceHeight(clientConfiguration: ClientConfiguration?,
                                   metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // Verify the Configuration Objects
        if (clientConfiguration?.deviceHeight != null && metadataConfig?.deviceHeight != null) {
            if (clientConfiguration.deviceHeight != metadataConfig.deviceHeight) {
                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> " +
                            "The deviceHeight values in the ClientConfiguration and " +
                            "the MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the deviceHeight value from " +
                            "the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedDeviceHeight: Int? = null

        if (clientConfiguration?.deviceHeight != null) {
            if (clientConfiguration.deviceHeight!! > -1) {
                mergedDeviceHeight = clientConfiguration.deviceHeight
            }
        } else {
            // The metadata deviceHeight is compared directly as an Int, so only the null check on
            // metadataConfig guards this branch. A metadata value of -1 or lower leaves the result
            // null.
            if (metadataConfig != null && metadataConfig.deviceHeight > -1) {
                mergedDeviceHeight = metadataConfig.deviceHeight
            }
        }

        return mergedDeviceHeight
    }

    /**
     * Works like mergeDeviceHeight. A negative client width returns null without falling back to
     * the metadata width, and a negative metadata width is also treated as unset.
     */
    internal fun mergeDeviceWidth(clientConfiguration: ClientConfiguration?,
                                  metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // Verify the Configuration Objects
        if (clientConfiguration?.deviceWidth != null && metadataConfig?.deviceWidth != null) {
            if (clientConfiguration.deviceWidth != metadataConfig.deviceWidth) {
                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> " +
                            "The deviceWidth values in the ClientConfiguration and " +
                            "the MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the deviceWidth value from " +
                            "the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedDeviceWidth: Int? = null

        if (clientConfiguration?.deviceWidth != null) {
            if (clientConfiguration.deviceWidth!! > -1) {
                mergedDeviceWidth = clientConfiguration.deviceWidth
            }
        } else {
            if (metadataConfig != null && metadataConfig.deviceWidth > -1) {
                mergedDeviceWidth = metadataConfig.deviceWidth
            }
        }

        return mergedDeviceWidth
    }

    /**
     * The metadata privacy is read as a pair: first is compared with and copied into us, and
     * second into lat. A difference in either field triggers the warning. The result is always a
     * newly constructed Privacy built from the chosen source, never one of the input objects.
     */
    internal fun mergePrivacy(clientConfiguration: ClientConfiguration?,
                              mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): Privacy? {
        // Verify the Configuration Objects
        if (clientConfiguration?.privacy != null && mediaMetadataLoaderConfiguration?.privacy != null) {
            if (clientConfiguration.privacy.lat != mediaMetadataLoaderConfiguration.privacy.second
                || clientConfiguration.privacy.us != mediaMetadataLoaderConfiguration.privacy.first) {
                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> " +
                            "The Privacy values in the ClientConfiguration and " +
                            "the MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the Privacy values " +
                            "from the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedPrivacy: Privacy? = null

        if (clientConfiguration?.privacy != null) {
            mergedPrivacy = Privacy(clientConfiguration.privacy.us,
                clientConfiguration.privacy.lat)
        } else {
            if (mediaMetadataLoaderConfiguration?.privacy != null) {
                mergedPrivacy = Privacy(
                    mediaMetadataLoaderConfiguration.privacy.first,
                    mediaMetadataLoaderConfiguration.privacy.second)
            }
        }

        return mergedPrivacy
    }

    internal fun mergeLatitude(clientConfiguration: ClientConfiguration?,
                               metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        // Verify the Configuration Objects
        if (clientConfiguration?.latitude != null && metadataConfig?.latitude != null) {
            if (clientConfiguration.latitude != metadataConfig.latitude!!.toDouble()) {
                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> " +
                            "The latitude values in the ClientConfiguration and " +
                            "the MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the latitude value from " +
                            "the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedLatitude: Double? = null

        if (clientConfiguration?.latitude != null) {
            mergedLatitude = clientConfiguration.latitude
        } else {
            if (metadataConfig?.latitude != null) {
                mergedLatitude = metadataConfig.latitude!!.toDouble()
            }
        }

        return mergedLatitude
    }

    internal fun mergeLongitude(clientConfiguration: ClientConfiguration?,
                                metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        // Verify the Configuration Objects
        if (clientConfiguration?.longitude != null && metadataConfig?.longitude != null) {
            if (clientConfiguration.longitude != metadataConfig.longitude!!.toDouble()) {
                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> " +
                            "The longitude values in the ClientConfiguration and " +
                            "the MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the longitude value from " +
                            "the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedLongitude: Double? = null

        if (clientConfiguration?.longitude != null) {
            mergedLongitude = clientConfiguration.longitude
        } else {
            if (metadataConfig?.longitude != null) {
                mergedLongitude = metadataConfig.longitude!!.toDouble()
            }
        }

        return mergedLongitude
    }

    /**
     * Never returns null. When neither source sets a resolution, the result stays at RES_720P. The
     * two sources use separate enum types, so the mismatch check compares constant names rather
     * than the enum values themselves.
     */
    internal fun mergeMaxResolution(clientConfiguration: ClientConfiguration?,
                                    metadataConfig: MediaMetadataLoaderConfiguration?
    ): ClientConfiguration.MaxResolution {
        // Verify the Configuration Objects
        if (clientConfiguration?.maxResolution != null && metadataConfig?.maxResolution != null) {

            if (clientConfiguration.maxResolution?.name != metadataConfig.maxResolution?.name) {

                Log.w("AndroidMPF",
                    "ConfigMergeUtil -> The maxResolution values " +
                            "in the ClientConfiguration and the " +
                            "MediaMetadataConfiguration DO NOT match!\n" +
                            "ATTENTION: Framework will use the maxResolution " +
                            "value from the ClientConfiguration object")
            }
        }

        // Perform the merge
        var mergedMaxResolution = ClientConfiguration.MaxResolution.RES_720P

        if (clientConfiguration?.maxResolution != null) {
            mergedMaxResolution = clientConfiguration.maxResolution
        } else {
            if (metadataConfig?.maxResolution != null) {
                // Maps each listed metadata constant to the client constant of the same name. A
                // metadata value not listed here would leave the RES_720P default in place.
                when (metadataConfig.maxResolution) {
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_720P ->
                        mergedMaxResolution = ClientConfiguration.MaxResolution.RES_720P
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR ->
                        mergedMaxResolution = ClientConfiguration.MaxResolution.RES_UHD_HDR
                    MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_SDR ->
                        mergedMaxResolution = ClientConfiguration.MaxResolution.RES_UHD_SDR
                }
            }
        }

        return mergedMaxResolution
    }

    /**
     * The client configuration is required here, unlike in the other merges. Client entries are
     * inserted first and later inserts skip keys already present, so the client value wins on a
     * duplicate key. Metadata entries with a null key or null value are dropped. The result is a
     * new HashMap whose iteration order is not defined.
     */
    internal fun mergeDebugParams(clientConfiguration: ClientConfiguration,
                                  metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {

        val mutableDebugParams = HashMap<String, String>()

        if (clientConfiguration.debug != null) {
            for (key in clientConfiguration.debug) {
                if (!mutableDebugParams.containsKey(key.key)) {
                    mutableDebugParams[key.key] = key.value
                }
            }
        }

        if (metadataLoaderConfiguration?.debug != null) {
            for (key in metadataLoaderConfiguration.debug) {
                if (key.key != null && key.value != null) {
                    if (!mutableDebugParams.containsKey(key.key)) {
                        mutableDebugParams[key.key!!] = key.value!!
                    }
                }
            }
        }

        return mutableDebugParams
    }

    /**
     * Entries whose key or value is blank (empty or whitespace only) are dropped from both
     * sources. Client headers go in first, so they win on duplicate keys. Keys are matched
     * exactly, so names that differ only in case are both kept. Example: client {"A":"1"} and
     * metadata {"A":"2","B":" "} give {"A":"1"}.
     */
    internal fun mergeRequestHeaders(clientConfiguration: ClientConfiguration?,
                                     metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {

        val mutableRequestHeaders = HashMap<String, String>()

        clientConfiguration?.requestHeaders?.let { requestHeaders ->
            for (header in requestHeaders) {
                if (header.key.isNotBlank() && header.value.isNotBlank()) {
                    if (!mutableRequestHeaders.containsKey(header.key)) {
                        mutableRequestHeaders[header.key] = header.value
                    }
                }
            }
        }

        metadataLoaderConfiguration?.headers?.let { headers ->
            for (header in headers) {
                if ((header.key != null && !header.key!!.isBlank())
                    && (header.value != null && !header.value!!.isBlank())) {
                    if (!mutableRequestHeaders.containsKey(header.key)) {
                        mutableRequestHeaders[header.key!!] = header.value!!
                    }
                }
            }
        }

        return mutableRequestHeaders
    }

    /**
     * Builds an ordered list without duplicates. Unlike the other merges, metadata entries are
     * added before client entries, after an optional leading "fsdk/yo". Null and blank entries are
     * skipped. Example: a YoSpace-compatible client with capabilities ["b","a"] and metadata
     * ["a","fsdk/yo"] gives ["fsdk/yo","a","b"].
     */
    internal fun mergeCapabilities(clientConfiguration: ClientConfiguration?,
                                   metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): List<String> {

        val mutableCapabilitiesList = mutableListOf<String>()

        // YoSpace capability
        if (clientConfiguration?.isYoSpaceCompatible == true) {
            mutableCapabilitiesList.add("fsdk/yo")
        }

        metadataLoaderConfiguration?.capabilities?.let { capabilities ->
            for (capability in capabilities) {
                if (capability != null && capability.isNotBlank()) {
                    // This is a linear contains check on the list, which keeps the first position
                    // at which each capability appears.
                    if (!mutableCapabilitiesList.contains(capability)) {
                        mutableCapabilitiesList.add(capability)
                    }
                }
            }
        }

        clientConfiguration?.capabilities?.let { capabilities ->
            for (capability in capabilities) {
                if (capability != null && capability.isNotBlank()) {
                    if (!mutableCapabilitiesList.contains(capability)) {
                        mutableCapabilitiesList.add(capability)
                    }
                }
            }
        }

        // toList() copies the entries into a new read-only list, so callers cannot change the list
        // that was built here.
        return mutableCapabilitiesList.toList()
    }
}
