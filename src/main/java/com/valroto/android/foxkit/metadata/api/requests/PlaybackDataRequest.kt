/*
 * Collects the fields of a watch request body in a builder and checks them once, in create(). Each
 * required field goes through required(), which returns the value or throws; the optional fields
 * stay null when unset, and debug and headers default to empty maps. The stream type and maximum
 * resolution are set as enum values and kept as their toString() text. setPrivacy and setProvider
 * build the nested objects from plain values.
 */
package com.valroto.android.foxkit.metadata.api.requests

import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.foxkit.metadata.api.requests.model.Dmp
import com.valroto.android.foxkit.metadata.api.requests.model.Freewheel
import com.valroto.android.foxkit.metadata.api.requests.model.Gam
import com.valroto.android.foxkit.metadata.api.requests.model.Privacy
import com.valroto.android.foxkit.metadata.api.requests.model.Provider
import com.valroto.android.foxkit.metadata.api.requests.model.Vdms

/**
 * The body of a watch request: which stream to play, on what device, with which capabilities.
 * The stream id and type, the device size, the maximum resolution and the OS name and version are
 * required; create() throws IllegalArgumentException for the first one missing.
 */
class PlaybackDataRequest private constructor(builder: Builder) {
    /**
     * Properties initialize in declaration order, so the first missing one is reported: with
     * streamId set but streamType and os unset, create() fails naming streamType.
     */
    val streamId: String = required(builder.streamId, "streamId")
    /**
     * Kept as the text of the enum's toString(), so the value sent follows that method.
     */
    val streamType: String = required(builder.streamType, "streamType").toString()
    /**
     * Any Int is accepted, including 0 or a negative size; only a missing value fails.
     */
    val deviceHeight: Int = required(builder.deviceHeight, "deviceHeight")
    val deviceWidth: Int = required(builder.deviceWidth, "deviceWidth")
    val maxRes: String = required(builder.maxRes, "maxRes").toString()
    val os: String = required(builder.os, "os")
    val osv: String = required(builder.osv, "osv")
    /**
     * Optional: stays null when its setter was never called.
     */
    val latitude: Double? = builder.latitude
    val longitude: Double? = builder.longitude
    val capabilities: List<String>? = builder.capabilities
    val privacy: Privacy? = builder.privacy
    val sitesection: String? = builder.siteSection
    val playlist: String? = builder.playlist
    val provider: Provider? = builder.provider
    val debug: HashMap<String, String> = builder.debug
    val headers: HashMap<String, String> = builder.headers

    /**
     * Generic, so the one check serves String, Int and the enums, returning the value as non-null.
     */
    private fun <V> required(value: V?, name: String): V =
        value ?: throw IllegalArgumentException("$name must be set for a proper request to be formed.")

    class Builder {
        // The private setter leaves the named set methods below as the only way to change a value.
        internal var streamId: String? = null
            private set
        internal var streamType: StreamTypeValues? = null
            private set
        internal var deviceHeight: Int? = null
            private set
        internal var deviceWidth: Int? = null
            private set
        internal var maxRes: MaxResolutionValues? = null
            private set
        internal var os: String? = null
            private set
        internal var osv: String? = null
            private set
        internal var latitude: Double? = null
            private set
        internal var longitude: Double? = null
            private set
        internal var capabilities: List<String>? = null
            private set
        internal var privacy: Privacy? = null
            private set
        internal var siteSection: String? = null
            private set
        internal var playlist: String? = null
            private set
        internal var provider: Provider? = null
            private set
        internal var debug: HashMap<String, String> = HashMap()
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setStreamId(streamId: String) = apply { this.streamId = streamId }

        fun setStreamType(streamType: StreamTypeValues) = apply { this.streamType = streamType }

        fun setDeviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }

        fun setDeviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }

        fun setMaxRes(maxRes: MaxResolutionValues) = apply { this.maxRes = maxRes }

        fun setOS(os: String) = apply { this.os = os }

        fun setOSV(osv: String) = apply { this.osv = osv }

        fun setLatitude(latitude: Double) = apply { this.latitude = latitude }

        fun setLongitude(longitude: Double) = apply { this.longitude = longitude }

        fun setCapabilities(capabilities: List<String>) = apply { this.capabilities = capabilities }

        // A Privacy is built even when both arguments are null.
        fun setPrivacy(us: String?, lat: Boolean?) = apply { this.privacy = Privacy(us, lat) }

        fun setSiteSection(siteSection: String) = apply { this.siteSection = siteSection }

        fun setPlayList(playlist: String) = apply { this.playlist = playlist }

        /**
         * A partner whose id is null is left out of the provider.
         */
        fun setProvider(kuid: String?, seg: String?, did: String?, rays: String?, gamStreamId: String?) = apply {
            // Dmp is always built, even from two null ids, while each of the other three partners
            // is null when its id is null.
            this.provider = Provider(
                Dmp(kuid, seg),
                did?.let { Freewheel(it) },
                rays?.let { Vdms(it) },
                gamStreamId?.let { Gam(it) }
            )
        }

        // Replaces the map rather than merging into it; the map passed in is kept as is.
        fun setDebug(debug: HashMap<String, String>) = apply { this.debug = debug }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        // Each call builds a new request from the builder's current values, so one builder can
        // create several.
        fun create(): PlaybackDataRequest = PlaybackDataRequest(this)
    }
}
