/*
 * Describes one member entry from a metadata JSON response as an immutable Gson-mapped value, with
 * every property nullable and defaulting to null, so keys absent from the payload simply stay
 * null. Each property's JSON key comes from its SerializedName annotation, which lets the Kotlin
 * name differ from the wire name, as with @id versus id. Emptiness is judged through the
 * EmptyStateInfo contract by comparing against a shared all-null instance, so callers can tell a
 * member that carried no data from one that carried some.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Member(
    @SerializedName("@id")
    val _id: String? = null,

    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("actors")
    val actors: List<Actor>? = null,

    @SerializedName("approved")
    val approved: Boolean? = null,

    @SerializedName("audioOnly")
    val audioOnly: Boolean? = null,

    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,

    @SerializedName("autoPlayVideo")
    val autoPlayVideo: AutoPlayVideo? = null,

    @SerializedName("available")
    val available: String? = null,

    @SerializedName("callSign")
    val callSign: String? = null,

    @SerializedName("contentAdType")
    val contentAdType: String? = null,

    @SerializedName("contentFlags")
    val contentFlags: List<String>? = null,

    @SerializedName("contentRating")
    val contentRating: String? = null,

    @SerializedName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,

    @SerializedName("currentSeason")
    val currentSeason: Int? = null,

    @SerializedName("dateModified")
    val dateModified: String? = null,

    @SerializedName("datePublished")
    val datePublished: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("displayBrand")
    val displayBrand: String? = null,

    @SerializedName("displayOrder")
    val displayOrder: Int? = null,

    @SerializedName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,

    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("durationInSeconds")
    val durationInSeconds: Long? = null,

    @SerializedName("dvrRights")
    val dvrRights: String? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,

    @SerializedName("externalId")
    val externalId: List<String>? = null,

    @SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,

    @SerializedName("fdss")
    val fdss: Fdss? = null,

    @SerializedName("fdssId")
    val fdssId: String? = null,

    @SerializedName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,

    @SerializedName("guid")
    val guid: String? = null,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("images")
    val images: Map<String, Images>? = null,

    @SerializedName("internationalRights")
    val internationalRights: InternationalRights? = null,

    @SerializedName("isFeatureEligible")
    val isFeatureEligible: Boolean? = null,

    @SerializedName("isLiveNow")
    val isLiveNow: Boolean? = null,

    @SerializedName("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,

    @SerializedName("isReplay")
    val isReplay: Boolean? = null,

    @SerializedName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,

    @SerializedName("isVodAvailable")
    val isVodAvailable: Boolean? = null,

    @SerializedName("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,

    @SerializedName("locationRequired")
    val locationRequired: Boolean? = null,

    @SerializedName("longDescription")
    val longDescription: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("network")
    val network: String? = null,

    @SerializedName("originalAirDate")
    val originalAirDate: String? = null,

    @SerializedName("outOfMarketEnabled")
    val outOfMarketEnabled: String? = null,

    @SerializedName("playerScreenUrl")
    val playerScreenUrl: String? = null,

    @SerializedName("priority")
    val priority: Int? = null,

    @SerializedName("promoValue")
    val promoValue: Int? = null,

    @SerializedName("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,

    @SerializedName("releaseTypesCount")
    val releaseTypesCount: Int? = null,

    @SerializedName("releaseYear")
    val releaseYear: Int? = null,

    @SerializedName("requiredEntitlements")
    val requiredEntitlements: Map<String, List<String>>? = null,

    @SerializedName("requiresMVPDAuth")
    val requiresMVPDAuth: Boolean? = null,

    @SerializedName("restartEnabled")
    val restartEnabled: Boolean? = null,

    @SerializedName("sameAs")
    val sameAs: String? = null,

    @SerializedName("seasonNumber")
    val seasonNumber: Int? = null,

    @SerializedName("seriesName")
    val seriesName: String? = null,

    @SerializedName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,

    @SerializedName("seriesType")
    val seriesType: String? = null,

    @SerializedName("SEOV2")
    val se0v2: SEOV2? = null,

    @SerializedName("showCode")
    val showCode: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("stationID")
    val stationID: String? = null,

    @SerializedName("streamTypes")
    val streamTypes: List<String>? = null,

    @SerializedName("timeZone")
    val timeZone: String? = null,

    @SerializedName("tmsId")
    val tmsId: String? = null,

    @SerializedName("totalPromotionalValue")
    val totalPromotionalValue: Any? = null,

    @SerializedName("trackingData")
    val trackingData: TrackingData? = null,

    @SerializedName("tuneIn")
    val tuneIn: String? = null,

    @SerializedName("uID")
    val uid: String? = null,

    @SerializedName("videoId")
    val videoId: String? = null,

    @SerializedName("videoType")
    val videoType: String? = null
) : EmptyStateInfo {
    // Relies on data-class equals, which compares every constructor property, so this is true only
    // when all of them are null. A member whose actors list is present but empty is not empty
    // here, since an empty list does not equal null; the same holds for an empty string in any
    // text field or an empty map in images.
    override fun isEmpty(): Boolean = this == EMPTY

    // Holds the reference value that isEmpty compares against.
    companion object {
        /**
         * Built purely from the constructor defaults, so it is all null; adding a property with a
         * non-null default would change this instance and with it which members count as empty.
         */
        val EMPTY = Member()
    }
}
