/*
 * Holds one asset's metadata decoded from JSON, with Gson binding each field to its key. Every
 * field is nullable and defaults to null, so absent keys stay null. Emptiness is judged by
 * comparing against an all-null instance.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call before filling in only the keys that are present.
 */
data class AssetInfo(
    @SerializedName("error")
    val error: Int? = null,

    @SerializedName("tv_rating")
    val tvRating: Int? = null,

    @SerializedName("movie_rating")
    val movieRating: Int? = null,

    @SerializedName("owner")
    val owner: String? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("thumbs")
    val thumbs: List<Thumb>? = null,

    @SerializedName("duration")
    val duration: Double? = null,

    @SerializedName("storage_partitions")
    val storagePartitions: List<StoragePartition>? = null,

    @SerializedName("thumb_prefix")
    val thumbPrefix: String? = null,

    @SerializedName("max_slice")
    val maxSlice: Int? = null,

    @SerializedName("rates")
    val rates: List<Int>? = null,

    @SerializedName("asset")
    val asset: String? = null,

    @SerializedName("poster_url")
    val posterUrl: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("is_ad")
    val isAd: Int? = null,

    @SerializedName("audio_only")
    val audioOnly: Int? = null,

    @SerializedName("default_poster_url")
    val defaultPosterUrl: String? = null,

    @SerializedName("rating_flags")
    val ratingFlags: Int? = null,

    @SerializedName("ad_data")
    val adData: Any? = null,

    @SerializedName("slice_dur")
    val sliceDur: Double? = null,

    @SerializedName("aspect_ratio")
    val aspectRatio: Double? = null,

    @SerializedName("external_id")
    val externalId: String? = null,

    @SerializedName("msg")
    val message: String? = null
) : EmptyStateInfo {

    // Data-class equals compares every field, so this is true only when all fields are null. A
    // single non-null value, even an empty list, makes it false.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AssetInfo()
    }
}
