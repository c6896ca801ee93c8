/*
 * A Moshi adapter for AbstractItem that reads each JSON value into a generic map and picks a
 * target item class from its "@type" string. Video and EPGListing entries become
 * PlayerScreenVideoItem when both auth keys are present and VideoItem otherwise. Promo entries are
 * sorted by "promoType", and other types stay UnknownItem. fillLogo adds network or affiliate logo
 * URLs from DcgConfig to such a map, using getAffiliate to pull a call sign out of a brand id.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

import android.annotation.SuppressLint
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AbstractItemAdapter(private val moshi: Moshi) : JsonAdapter<AbstractItem>() {

	@Suppress("UNCHECKED_CAST")
	override fun fromJson(reader: JsonReader): AbstractItem {
		// readJsonValue consumes the whole value, and the cast expects a JSON object.
		val responseMap: MutableMap<String, Any?> = reader.readJsonValue() as MutableMap<String, Any?>
		// The cast throws if "@type" is present but not a string; a missing key reads as empty.
		val itemType = (responseMap["@type"] as String?).orEmpty()
		// A name with no matching constant, such as "Movie", becomes UNKNOWN.
		val type = ItemType.fromType(itemType) ?: ItemType.UNKNOWN

		var targetClassType: Class<out Any> = UnknownItem::class.java

		when (type) {
			ItemType.VIDEO -> {
				// Video shares the EPGListing class choice.
				targetClassType = findEpgListingType(responseMap)
			}
			ItemType.EPG_LISTING -> {
				targetClassType = findEpgListingType(responseMap)
			}
			ItemType.PROMO -> {
				targetClassType = findPromoType(responseMap)
			}
			else -> {

			}

		}

		return UnknownItem()

	}

	@SuppressWarnings("unchecked")
	private fun findEpgListingType(responseMap: Map<String, Any?>): Class<out AbstractItem> {
		var targetClassType: Class<out AbstractItem> = VideoItem::class.java

		// Only the presence of both keys is checked, so keys whose values are null still count.
		if (responseMap.containsKey("requiresAuth") && responseMap.containsKey("requiresAuthLive")) {
			targetClassType = PlayerScreenVideoItem::class.java
		}
		return targetClassType

	}


	@SuppressLint("DefaultLocale")
	private fun findPromoType(responseMap: Map<String, Any?>): Class<out AbstractItem> {
		// A missing or unmatched promoType ends in UnknownItem.
		val itemType = responseMap["promoType"] as String? ?: ""
		val type = PromoType.fromType(itemType) ?: PromoType.UNKNOWN

		return when (type) {
			PromoType.HERO -> D2CWelcomeItem::class.java
			PromoType.SHOWCASE_VIDEO -> PromoItem::class.java
			PromoType.SHOWCASE_EDITORIAL -> PromoItem::class.java
			PromoType.SHOWCASE_BURNT_IN -> BurntInItem::class.java
			else -> UnknownItem::class.java
		}
	}

	/**
	 * EPGListing maps get a logo only with non-empty startDate and endDate and a
	 * livePlayerScreenUrl key. A callSign with a non-empty network logo id gives networkLogo;
	 * otherwise its affiliate, if any, gives affiliateLogo. Video, Season, Show and Series maps
	 * with displayBrand get networkLogo without the empty-id check.
	 */
	private fun fillLogo(responseMap: MutableMap<String, Any>, type: ItemType, config: DcgConfig): MutableMap<String, Any> {
		if (type == ItemType.EPG_LISTING) {
			val startDate = responseMap["startDate"] as String? ?: ""
			val endDate = responseMap["endDate"] as String? ?: ""
			val canWatchLive = responseMap.containsKey("livePlayerScreenUrl")
			if (startDate.isNotEmpty() && endDate.isNotEmpty() && canWatchLive) {
				if (responseMap.containsKey("callSign")) {
					val fullBrandId = responseMap["callSign"] as String? ?: ""
					val logoId: String = config.getNetworkLogo(fullBrandId)
					if (logoId != "") {
						val url: String = config.getNetworkImage(logoId)
						responseMap["networkLogo"] = url
					} else {
						val callSign = getAffiliate(fullBrandId)
						if (callSign.isNotEmpty()) {
							val affiliateUrl: String = config.getAffiliateImage(callSign)
							responseMap["affiliateLogo"] = affiliateUrl
						}
					}
				}
			}
		}
		if (type == ItemType.VIDEO || type == ItemType.SEASON || type == ItemType.SHOW || type == ItemType.SERIES_TYPE) {
			if (responseMap.containsKey("displayBrand")) {
				val fullBrandId = responseMap["displayBrand"] as String? ?: ""
				val logoId: String = config.getNetworkLogo(fullBrandId)
				val url: String = config.getNetworkImage(logoId)
				responseMap["networkLogo"] = url
			}
		}
		return responseMap
	}

	/**
	 * Only call signs that start with K or W count. The part before the first dash is used if it
	 * has at least three characters; otherwise the whole sign is used if it has at least three.
	 * Examples: "KABC-DT" gives "KABC", "KA-X" gives "KA-X", "WB" gives "" and "NBC" gives "".
	 */
	private fun getAffiliate(callSign: String?): String {
		return when {
			callSign.isNullOrEmpty() -> ""
			callSign.startsWith("K") || callSign.startsWith("W") -> {
				val indexOfDash = callSign.indexOf('-')
				if (indexOfDash > -1) {
					val affiliate = callSign.substring(0, indexOfDash)
					if (affiliate.length >= 3) {
						affiliate
					} else if (callSign.length >= 3) {
						callSign
					} else {
						""
					}
				} else if (callSign.length >= 3) {
					callSign
				} else {
					""
				}
			}
			else -> {
				""
			}
		}
	}
	override fun toJson(writer: JsonWriter, value: AbstractItem?) {
	}
}
