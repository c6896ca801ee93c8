/*
 * Gives the items of a panel a shape Gson can read into. Each property takes the JSON key named in
 * its @SerializedName, and several keys differ from their property name: "@id" maps to _id, "uID"
 * to uid and "houseIDLinked" to houseIdLinked. Every parameter defaults to null, so Kotlin also
 * emits a no-argument constructor, and any key absent from the JSON leaves its property null.
 * Numbers and flags are boxed types for the same reason: a missing releaseYear reads as null, not
 * 0. An instance counts as empty when it equals the shared EMPTY value.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Link
import com.google.gson.annotations.SerializedName

/**
 * One item of a panel as the content API sends it: an EPG listing, video, series, category or
 * event. The rules read it as JSON through these names, e.g. {EPGListing.livePlayerScreenUrl}.
 */
data class SubMember(
  @SerializedName("@id") val _id: String? = null,
  @SerializedName("@type") val type: String? = null,
  @SerializedName("id") val id: String? = null,
  @SerializedName("uID") val uid: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("headline") val headline: String? = null,
  @SerializedName("alternativeHeadline") val alternativeHeadline: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("subDescription") val subDescription: String? = null,
  @SerializedName("availableDate") val availableDate: String? = null,
  @SerializedName("displayDate") val displayDate: String? = null,
  @SerializedName("countdownTo") val countdownTo: String? = null,
  @SerializedName("ctaText") val ctaText: String? = null,
  @SerializedName("genre") val genre: String? = null,
  @SerializedName("genres") val genres: List<String>? = null,
  @SerializedName("promoType") val promoType: String? = null,
  @SerializedName("siteScanUrl") val siteScanUrl: String? = null,
  @SerializedName("sportEventUri") val sportEventUri: String? = null,
  @SerializedName("url") val url: String? = null,
  @SerializedName("airDate") val airDate: String? = null,
  @SerializedName("startDate") val startDate: String? = null,
  @SerializedName("endDate") val endDate: String? = null,
  @SerializedName("datePublished") val datePublished: String? = null,
  @SerializedName("originalAirDate") val originalAirDate: String? = null,
  @SerializedName("displayBrand") val displayBrand: String? = null,
  @SerializedName("expirationDate") val expirationDate: String? = null,
  @SerializedName("network") val network: String? = null,
  @SerializedName("callSign") val callSign: String? = null,
  @SerializedName("stationID") val stationId: String? = null,
  @SerializedName("detailUrl") val detailUrl: String? = null,
  @SerializedName("categoryType") val categoryType: String? = null,
  @SerializedName("seriesScreenUrl") val seriesScreenUrl: String? = null,
  @SerializedName("seriesType") val seriesType: String? = null,
  @SerializedName("seriesName") val seriesName: String? = null,
  @SerializedName("showName") val showName: String? = null,
  @SerializedName("showCode") val showCode: String? = null,
  @SerializedName("playlist") val playlist: String? = null,
  @SerializedName("sportTag") val sportTag: String? = null,
  @SerializedName("tuneIn") val tuneIn: String? = null,
  @SerializedName("videoType") val videoType: String? = null,
  @SerializedName("homeTeam") val homeTeam: String? = null,
  @SerializedName("awayTeam") val awayTeam: String? = null,
  @SerializedName("customId") val customId: String? = null,
  @SerializedName("secondaryTitle") val secondaryTitle: String? = null,
  @SerializedName("contentRating") val contentRating: String? = null,
  @SerializedName("livePlayerScreenUrl") val livePlayerScreenUrl: String? = null,
  @SerializedName("playerScreenUrl") val playerScreenUrl: String? = null,
  @SerializedName("releaseYear") val releaseYear: Int? = null,
  @SerializedName("durationInSeconds") val durationInSeconds: Int? = null,
  @SerializedName("seasonNumber") val seasonNumber: Int? = null,
  @SerializedName("episodeNumber") val episodeNumber: Int? = null,
  @SerializedName("freeEpisodeCount") val freeEpisodeCount: Int? = null,
  @SerializedName("fullEpisodeCount") val fullEpisodeCount: Int? = null,
  @SerializedName("seasonCount") val seasonCount: Int? = null,
  @SerializedName("networkTpvValue") val networkTpvValue: Int? = null,
  @SerializedName("priority") val priority: Int? = null,
  @SerializedName("releaseTypesCount") val releaseTypesCount: Int? = null,
  @SerializedName("creditCuePoint") val creditCuePoint: Int? = null,
  @SerializedName("eventShowType") val eventShowType: Int? = null,
  @SerializedName("sportsdataEventId") val sportsdataEventId: Int? = null,
  @SerializedName("bookmarkSeconds") val bookmarkSeconds: Double? = null,
  @SerializedName("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
  @SerializedName("@populated") val populated: Boolean? = null,
  @SerializedName("evergreen") val evergreen: Boolean? = null,
  @SerializedName("requiresMVPDAuth") val requiresMvpdAuth: Boolean? = null,
  @SerializedName("hasBonusFeeds") val hasBonusFeeds: Boolean? = null,
  @SerializedName("audioOnly") val audioOnly: Boolean? = null,
  @SerializedName("timeShiftedLiveRestart") val timeShiftedLiveRestart: Boolean? = null,
  @SerializedName("isLiveNow") val isLiveNow: Boolean? = null,
  @SerializedName("isSeriesDetailAvailable") val isSeriesDetailAvailable: Boolean? = null,
  @SerializedName("seasonsAvailable") val seasonsAvailable: List<Int>? = null,
  @SerializedName("streamTypes") val streamTypes: List<String>? = null,
  @SerializedName("contentFlags") val contentFlags: List<String>? = null,
  @SerializedName("images") val images: Images? = null,
  @SerializedName("favoritableItems") val favoritableItems: List<FavoritableItem>? = null,
  @SerializedName("houseIDLinked") val houseIdLinked: List<HouseIdLinked>? = null,
  @SerializedName("link") val link: List<Link>? = null,
  @SerializedName("contentSKUResolved") val contentSkuResolved: List<ContentSkuResolved>? = null,
  @SerializedName("fdss") val fdss: Fdss? = null,
  @SerializedName("internationalRights") val internationalRights: InternationalRights? = null,
  @SerializedName("trackingData") val trackingData: TrackingData? = null,
  @SerializedName("requiredEntitlements") val requiredEntitlements: RequiredEntitlements? = null,
  @SerializedName("autoPlayStill") val autoPlayStill: VideoType? = null,
  @SerializedName("autoPlayVideo") val autoPlayVideo: VideoType? = null,
  @SerializedName("series") val series: Series? = null,
  @SerializedName("gracenote") val gracenote: Gracenote? = null,
  @SerializedName("analyticsData") val analyticsData: AnalyticsData? = null
) : EmptyStateInfo {

  // Data-class equality: empty only while every field still holds its default of null.
  override fun isEmpty(): Boolean = this == EMPTY

  // Holds a single EMPTY instance for the class, so isEmpty compares against the same object on
  // every call instead of building a blank item each time. The property has no @JvmField or const,
  // so Java code reaches it through SubMember.Companion.getEMPTY(). Every property of the class is
  // a val, so nothing in this class can change the shared instance. copy() on EMPTY returns a new
  // item and leaves EMPTY as it was.
  companion object {
    val EMPTY = SubMember()
  }
}
