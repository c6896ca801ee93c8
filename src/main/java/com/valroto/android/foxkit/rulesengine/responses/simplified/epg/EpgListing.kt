/*
 * Holds one EPG listing as a flat, fully nullable model. Gson fills it from JSON by property name;
 * only houseIdLinked is read from the key houseIDLinked. Through EmptyStateInfo it reports itself
 * as empty when it equals a default-built instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.epg

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.RequiredEntitlements
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.CatchUpClip
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Channel
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Images
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Link
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.PreviewBackground
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.RatingStringData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.VideoTitleData
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor. Gson can call it,
 * and keys absent from the JSON keep these defaults. ctas is the one property that defaults to an
 * empty list, not null. durationInSeconds is typed Any?, so it keeps whatever JSON type arrives,
 * whether number or string.
 */
data class EpgListing(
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
	var images: Images? = null,
	var streamTypes: List<String>? = null,
	@SerializedName("houseIDLinked") var houseIdLinked: List<HouseIdLinked>? = null,
	var link: List<Link>? = null,
	var favoritableItems: List<FavoritableItem>? = null,
	var previewBackground: PreviewBackground? = null,
	var ratingStringData: RatingStringData? = null,
	var channel: Channel? = null,
	var catchUpClip: CatchUpClip? = null,
	var contentSkus: ContentSkus? = null,
	var videoTitleData: VideoTitleData? = null,
	var analyticsData: AnalyticsData? = null,
	var requiredEntitlements: RequiredEntitlements? = null,
	var ctas: List<Cta>? = emptyList()
) : EmptyStateInfo {

	companion object {
		/**
		 * This single shared instance is the reference for isEmpty. Its properties are var, so
		 * changing any of them changes the result of every isEmpty call.
		 */
		val EMPTY: EpgListing = EpgListing()
	}

	/**
	 * Uses data-class equality over all constructor properties. A listing whose ctas is any empty
	 * list and whose other fields are null counts as empty. EpgListing(ctas = null) or
	 * EpgListing(id = "") does not.
	 */
	override fun isEmpty(): Boolean = this == EMPTY
}
