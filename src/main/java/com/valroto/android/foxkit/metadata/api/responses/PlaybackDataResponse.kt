/*
 * Holds one playback metadata record as read from JSON by Gson, with each property mapped to its
 * JSON key by @SerializedName. Every property is nullable and has a default, so a key missing from
 * the JSON leaves its default in place. A shared EMPTY instance is built from those defaults.
 * isEmpty answers the EmptyStateInfo contract by checking whether a parsed record equals EMPTY.
 * Because equality covers every property, it only reports a record as empty when nothing differs
 * from the defaults.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.metadata.api.responses.common.Actor
import com.valroto.android.foxkit.metadata.api.responses.common.AutoPlayStill
import com.valroto.android.foxkit.metadata.api.responses.common.AutoPlayVideo
import com.valroto.android.foxkit.metadata.api.responses.common.Chapter
import com.valroto.android.foxkit.metadata.api.responses.common.ContentSkuResolved
import com.valroto.android.foxkit.metadata.api.responses.common.DocumentRelease
import com.valroto.android.foxkit.metadata.api.responses.common.FavoritableItem
import com.valroto.android.foxkit.metadata.api.responses.common.Images
import com.valroto.android.foxkit.metadata.api.responses.common.ReleaseType
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData
import com.google.gson.annotations.SerializedName

data class PlaybackDataResponse(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("approved")
    val approved: Boolean? = null,
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("audioOnly")
    val audioOnly: Boolean? = null,
    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,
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
    @SerializedName("contentSKU")
    val contentSku: List<String>? = null,
    @SerializedName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @SerializedName("dateCreated")
    val dateCreated: String? = null,
    @SerializedName("dateModified")
    val dateModified: String? = null,
    @SerializedName("datePublished")
    val datePublished: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("displayBrand")
    val displayBrand: String? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,
    @SerializedName("expires")
    val expires: String? = null,
    @SerializedName("externalId")
    val externalId: List<String>? = null,
    @SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @SerializedName("format")
    val format: String? = null,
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
    @SerializedName("isEntitled")
    val isEntitled: Boolean? = null,
    @SerializedName("isVodAvailable")
    val isVodAvailable: Boolean? = null,
    @SerializedName("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,
    @SerializedName("mpaaRating")
    val mpaaRating: String? = null,
    @SerializedName("mpaaSubRatings")
    val mpaaSubRatings: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("originalAirDate")
    val originalAirDate: String? = null,
    @SerializedName("playerScreenUrl")
    val playerScreenUrl: String? = null,
    @SerializedName("releaseType")
    val releaseType: String? = null,
    @SerializedName("releaseYear")
    val releaseYear: Int? = null,
    @SerializedName("requiresAuth")
    val requiresAuth: Boolean? = null,
    @SerializedName("requiresAuthLive")
    val requiresAuthLive: Boolean? = null,
    @SerializedName("requiresMVPDAuth")
    val requiresMvpdAuth: Boolean? = null,
    @SerializedName("scrubbingEnabled")
    val scrubbingEnabled: Boolean? = null,
    @SerializedName("seasonNumber")
    val seasonNumber: Int? = null,
    @SerializedName("seriesName")
    val seriesName: String? = null,
    @SerializedName("seriesType")
    val seriesType: String? = null,
    @SerializedName("showCode")
    val showCode: String? = null,
    @SerializedName("showNetworkBug")
    val showNetworkBug: Boolean? = null,
    @SerializedName("sitesection")
    val siteSection: String? = null,
    @SerializedName("stationID")
    var stationID: String? = null,
    @SerializedName("timeShiftedLiveRestart")
    val timeShiftedLiveRestart: Boolean? = null,
    @SerializedName("tmsId")
    val tmsId: String? = null,
    @SerializedName("trackingData")
    val trackingData: TrackingData? = null,
    @SerializedName("uID")
    val uid: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("upNextUrl")
    val upNextUrl: String? = null,
    @SerializedName("retryAllowed")
    val retryAllowed: Boolean? = false,
    @SerializedName("actors")
    val actors: List<Actor>? = null,
    @SerializedName("bookmarkSeconds")
    val bookmarkSeconds: Double? = null,
    @SerializedName("clipType")
    val clipType: String? = null,
    @SerializedName("creditCuePoint")
    val creditCuePoint: Int? = null,
    @SerializedName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @SerializedName("documentReleases")
    val documentReleases: List<DocumentRelease>? = null,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Long? = null,
    @SerializedName("genres")
    val genres: List<String>? = null,
    @SerializedName("percentWatched")
    val percentWatched: Int? = null,
    @SerializedName("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,
    @SerializedName("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @SerializedName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @SerializedName("showTvRatingOverlay")
    val showTvRatingOverlay: Boolean? = null,
    @SerializedName("streamTypes")
    val streamTypes: List<String>? = null,
    @SerializedName("subRatings")
    var subRatings: List<String>? = null,
    @SerializedName("videoType")
    val videoType: String? = null,
    @SerializedName("isLiveNow")
    val isLiveNow: Boolean? = null,
    @SerializedName("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,
    @SerializedName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @SerializedName("isPrimetime")
    val isPrimetime: Boolean? = null,
    @SerializedName("restartEnabled")
    val restartEnabled: Boolean? = null,
    @SerializedName("secondaryTitle")
    val secondaryTitle: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
    @SerializedName("autoPlayVideo")
    val autoPlayVideo: AutoPlayVideo? = null,
    @SerializedName("categoryTags")
    val categoryTags: List<String>? = null,
    @SerializedName("chapters")
    val chapters: List<Chapter>? = null,
    @SerializedName("eventShowType")
    val eventShowType: Int? = null,
    @SerializedName("priority")
    var priority: Int? = null,
    @SerializedName("sameAs")
    var sameAs: String? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("sportTag")
    val sportTag: String? = null,
    @SerializedName("watchNext")
    val watchNext: Boolean? = null
) : EmptyStateInfo {
    // EMPTY is the single reference value that isEmpty compares against. It is shared by all
    // instances, so its contents must stay at the defaults.
    companion object {
        /**
         * This instance has retryAllowed = false and every other property null. Its var properties
         * could be reassigned like any instance's. Changing one here would shift the baseline for
         * every later isEmpty call, so EMPTY should never be mutated.
         */
        val EMPTY = PlaybackDataResponse()
    }

    // This uses the data-class equals, which compares every primary-constructor property, and
    // compares lists and maps by content. A record with contentFlags = emptyList() is not empty,
    // because an empty list is not equal to null. A record whose retryAllowed is null is also not
    // empty, because it differs from EMPTY's false. Only a record matching every default, such as
    // one parsed from "{}", returns true.
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
