/*
 * Cookie policy config mapped by Gson: a title and a list of items, each holding nullable id,
 * title and body strings.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class CookiePolicyConfig (
    @SerializedName("title")
    val title: String = "",

    @SerializedName("items")
    val items: List<Item> = emptyList()
) {

    /**
     * Fields are mutable vars, so an item can be edited after it is created.
     */
    data class Item (
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("body")
        var body: String? = null)

    companion object {
        /**
         * Vendor ids that can be opted in or out: adobe, appsflyer, localytics.
         */
        const val OPT_OUT_ADOBE = "adobe"
        const val OPT_OUT_APPSFLYER = "appsflyer"
        const val OPT_OUT_LOCALYTICS = "localytics"

        /**
         * Shared default instance with an empty title and no items.
         */
        @JvmStatic
        val emptyInstance: CookiePolicyConfig = CookiePolicyConfig()
    }
}
