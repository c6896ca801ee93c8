/*
 * Carries location details shown for debugging, with helpers that split the comma-separated
 * latlong text into its two parts.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LocationDebugData(
	@SerializedName("dmaName")
	val dmaName: String,
	@SerializedName("zipCode")
	val zipCode: String,
	@SerializedName("callSign")
	val callSign: String,
	@SerializedName("dmaCode")
	val dmaCode: String,
	@SerializedName("latlong")
	val latlong: String
) {
	companion object {
		/**
		 * Used when no location is picked; its empty latlong makes hasLatLong false.
		 */
		val EMPTY = LocationDebugData("None Selected", "", "", "", "")
	}

	fun getLatLong(): Pair<String?, String?> {
		if (latlong.isEmpty()) return null to null
		// "40.7,-74.0" gives ("40.7", "-74.0") and "40.7" gives ("40.7", null); the parts are not
		// trimmed.
		return latlong.split(",")
			.let { it.getOrNull(0) to it.getOrNull(1) }
	}
	fun hasLatLong() : Boolean = getLatLong().run { first != null && second != null }
}
