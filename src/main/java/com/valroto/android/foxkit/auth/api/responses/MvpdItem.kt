/*
 * Holds one provider entry parsed by Gson from JSON. Each property reads the key named in its
 * SerializedName annotation and stays null when that key is absent, and logos nest as MvpdLogos.
 * Emptiness is a comparison against a shared all-null instance.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class MvpdItem(

    @SerializedName("@id")
    val fullId: String? = null,

    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("adobePassId")
    val adobePassId: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("deviceNames")
    val deviceNames: List<String>? = null,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("isFeatured")
    val isFeatured: Boolean? = null,

    @SerializedName("kaleidoscopeId")
    val kaleidoscopeId: String? = null,

    @SerializedName("logos")
    val logos: List<MvpdLogos>? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("numSubscribers")
    val numSubscribers: String? = null,

    @SerializedName("providerLoginView")
    val providerLoginView: String? = null,

    @SerializedName("slateId")
    val slateId: String? = null,

    @SerializedName("googlePlayUrl")
    val googlePlayUrl: String? = null,

    @SerializedName("iTunesUrl")
    val iTunesUrl: String? = null,

    @SerializedName("siteUrl")
    val siteUrl: String? = null

) : EmptyStateInfo {
    /**
     * True only when every property is null, since data-class equality compares them all; an empty
     * deviceNames list still counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
    companion object {
        val EMPTY = MvpdItem()
    }
}
