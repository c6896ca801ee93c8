/*
 * Gson-mapped response metadata strings, all defaulting to null; isEmpty compares against the
 * all-null EMPTY instance.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Property names need not match JSON keys: Gson reads each from its SerializedName, which mixes
 * casing styles such as "CityState" and "slicer_version".
 */
data class Meta(
    @SerializedName("ad_list_meta")
    val adListMeta: String? = null,

    @SerializedName("blackout_id")
    val blackoutId: String? = null,

    @SerializedName("CityState")
    val cityState: String? = null,

    @SerializedName("Original_UPID")
    val originalUPI: String? = null,

    @SerializedName("plugin_version")
    val pluginVersion: String? = null,

    @SerializedName("Server")
    val server: String? = null,

    @SerializedName("slicerID")
    val slicedId: String? = null,

    @SerializedName("slicer_version")
    val slicerVersion: String? = null,

    @SerializedName("Timezone")
    val timeZone: String? = null
) : EmptyStateInfo {
    /**
     * An empty string in any field still differs from null, so it makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: Meta = Meta()
    }
}
