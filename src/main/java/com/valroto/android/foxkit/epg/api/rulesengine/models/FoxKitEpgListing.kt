/*
 * Holds one electronic program guide listing as nullable, mutable fields that Gson fills from
 * JSON. It can report itself as empty by comparing against a shared instance built entirely from
 * defaults.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument instance exists. The houseIdLinked property is
 * read from the JSON key houseIDLinked.
 */
data class FoxKitEpgListing(
    var id: String? = null,
    var type: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var airDate: String? = null,
    var description: String? = null,
    var displayBrand: String? = null,
    var callSign: String? = null,
    var nameOfProgram: String? = null,
    var showCode: String? = null,
    var seriesType: String? = null,
    var sportTag: String? = null,
    var releaseYear: Int? = null,
    var seriesScreenUrl: String? = null,
    var sportEventUri: String? = null,
    var eventShowType: Int? = null,
    var sportsdataEventId: Int? = null,
    var durationInSeconds: Any? = null,
    var evergreen: Boolean? = null,
    var requiresMvpdAuth: Boolean? = null,
    var isSeriesDetailAvailable: Boolean? = null,
    var hasBonusFeeds: Boolean? = null,
    var images: FoxKitImages? = null,
    var streamTypes: List<String>? = null,
    @SerializedName("houseIDLinked")
    var houseIdLinked: List<FoxKitHouseIdLinked>? = null,
    var link: List<FoxKitLink>? = null,
    var favoritableItems: List<FoxKitFavoritableItem>? = null,
    var previewBackground: FoxKitPreviewBackground? = null,
    var ratingStringData: FoxKitRatingStringData? = null,
    var channel: FoxKitChannel? = null,
    var catchUpClip: FoxKitCatchUpClip? = null,
    var contentSkus: FoxKitContentSkus? = null,
    var videoTitleData: FoxKitVideoTitleData? = null,
    var analyticsData: FoxKitAnalyticsData? = null,
    var requiredEntitlements: FoxKitRequiredEntitlements? = null,
    var ctas: List<FoxKitCta>? = listOf()
) : EmptyStateInfo {
    // Uses data-class structural equality. The result is true only when every property matches
    // EMPTY: all null, with ctas an empty list. A listing whose ctas is null is therefore not
    // empty.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Because EMPTY's properties are vars, isEmpty compares against whatever EMPTY holds at
         * call time.
         */
        val EMPTY = FoxKitEpgListing()
    }
}
