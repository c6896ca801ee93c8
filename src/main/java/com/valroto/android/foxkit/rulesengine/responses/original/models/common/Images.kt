/*
 * Gson model for one block of image references in a rules-engine response. Each property takes one
 * JSON key through @SerializedName: twelve are plain strings and eleven are ImageTypes objects.
 * Any key missing from the JSON leaves its property null. For the EmptyStateInfo contract, isEmpty
 * checks the fields one by one rather than comparing against EMPTY.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

class Images(

		@SerializedName("heroPromoImage")
		val heroPromoImage: String? = null,

		@SerializedName("promoImage")
		val promoImage: String? = null,

		@SerializedName("desktop-promo")
		val desktopPromo: String? = null,

		@SerializedName("mobile-promo")
		val mobilePromo: String? = null,

		@SerializedName("welcomeHandsetPortrait")
		val welcomeHandsetPortrait: String? = null,

		@SerializedName("welcomeTabletPortrait")
		val welcomeTabletPortrait: String? = null,

		@SerializedName("welcomeTabletLandscape")
		val welcomeTabletLandscape: String? = null,

		@SerializedName("promo-burntIn-portrait")
		val promoBurntInPortrait: String? = null,

		@SerializedName("promo-burntIn-landscape")
		val promoBurntInLandscape: String? = null,

		@SerializedName("promo-burntIn-mobile")
		val promoBurntInMobile: String? = null,

		@SerializedName("FSR-Background")
		val fsrBackground: String? = null,

		@SerializedName("FSR-Logo")
		val fsrLogo: String? = null,

		@SerializedName("dcg-mark-poster")
		val dcgMarkPoster: ImageTypes? = null,

		@SerializedName("logo")
		val logo: ImageTypes? = null,

		@SerializedName("mainImage")
		val mainImage: ImageTypes? = null,

		@SerializedName("seriesStill")
		val seriesStill: ImageTypes? = null,

		@SerializedName("showcase")
		val showcase: ImageTypes? = null,

		@SerializedName("still")
		val still: ImageTypes? = null,

		@SerializedName("video-poster")
		val videoPoster: ImageTypes? = null,

		@SerializedName("logoCenter")
		val logoCenter: ImageTypes? = null,

		@SerializedName("seriesList")
		val seriesList: ImageTypes? = null,

		@SerializedName("videoDetail")
		val videoDetail: ImageTypes? = null,

		@SerializedName("videoList")
		val videoList: ImageTypes? = null

) : EmptyStateInfo {
	// EMPTY gives callers one shared all-null default to use in place of null. Any new property
	// must also be added to the list in isEmpty; otherwise an Images holding only that property
	// would still report empty.
	companion object {
		val EMPTY = Images()
	}

	// Images is not a data class, so == compares references. isEmpty is true for any Images
	// whose fields are all null, including the EMPTY instance.
	override fun isEmpty() = listOf<Any?>(
			heroPromoImage, promoImage, desktopPromo, mobilePromo, welcomeHandsetPortrait,
			welcomeTabletPortrait, welcomeTabletLandscape, promoBurntInPortrait,
			promoBurntInLandscape, promoBurntInMobile, fsrBackground, fsrLogo, dcgMarkPoster,
			logo, mainImage, seriesStill, showcase, still, videoPoster, logoCenter, seriesList,
			videoDetail, videoList
	).all { it == null }
}
