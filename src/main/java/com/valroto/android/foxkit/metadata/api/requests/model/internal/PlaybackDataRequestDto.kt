/*
 * Holds the body of a playback data request in the form the network layer serializes with Gson,
 * each field bound to a JSON key by @SerializedName. The internal adapt function copies a public
 * PlaybackDataRequest into it field by field, so a field added here must also be set there.
 */
package com.valroto.android.foxkit.metadata.api.requests.model.internal

import com.valroto.android.foxkit.metadata.api.requests.model.Privacy
import com.valroto.android.foxkit.metadata.api.requests.model.Provider
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * The Kotlin property siteSection is written under the key "sitesection", so renaming the property
 * leaves the JSON key unchanged; debug is the only map or list field that cannot be null.
 */
internal data class PlaybackDataRequestDto(@SerializedName("deviceHeight") val deviceHeight: Int,
                                           @SerializedName("deviceWidth") val deviceWidth: Int,
                                           @SerializedName("os") val os: String,
                                           @SerializedName("osv") val osv: String,
                                           @SerializedName("streamType") val streamType: String,
                                           @SerializedName("streamId") val streamId: String,
                                           @SerializedName("maxRes") val maxRes: String,
                                           @SerializedName("latitude") val latitude: Double?,
                                           @SerializedName("longitude") val longitude: Double?,
                                           @SerializedName("capabilities") val capabilities: List<String>?,
                                           @SerializedName("privacy") val privacy: Privacy?,
                                           @SerializedName("sitesection") val siteSection: String?,
                                           @SerializedName("playlist") val playlist: String?,
                                           @SerializedName("provider") val provider: Provider?,
                                           @SerializedName("debug") val debug: HashMap<String, String>)
