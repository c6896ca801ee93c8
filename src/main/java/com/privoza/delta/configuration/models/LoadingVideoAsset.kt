/*
 * Holds the loading video choices for three layouts (default, mobile landscape and mobile
 * portrait), each optional and mapped to the same JSON key for both Gson and Moshi.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadingVideoAsset(
	@field:SerializedName("default")
	@Json(name = "default")
	val default: VideoAsset?,

	@field:SerializedName("mobileLandscape")
	@Json(name = "mobileLandscape")
	val mobileLandscape: VideoAsset?,

	@field:SerializedName("mobilePortrait")
	@Json(name = "mobilePortrait")
	val mobilePortrait: VideoAsset?
)
