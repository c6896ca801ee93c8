/*
 * Maps "promoType" strings to promo kinds; fromType is an exact, case-sensitive lookup that
 * returns null when nothing matches.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

internal enum class PromoType(val promoType: String) {
	HERO("hero"),
	SHOWCASE_VIDEO("showcaseVideoPromo"),
	SHOWCASE_EDITORIAL("showcaseEditorialPromo"),
	SHOWCASE_BURNT_IN("showcaseBurntIn"),
	UNKNOWN("");

	companion object {
		private val map = values().associateBy { it.promoType }

		fun fromType(type: String) = map[type]
	}
}
