/*
 * A help entry with id, title and url, mapped by Gson; the fields are mutable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Help(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("url") var url: String? = null
) {
    /**
     * Known id values that callers can compare against an entry's id.
     */
    companion object {
        const val HELP_ID_PRIVACY_POLICY = "privacypolicy"
        const val HELP_ID_CLOSED_CAPTIONING = "closedcaptioning"
        const val HELP_ID_COOKIE_POLICY = "cookiepolicy"
        const val HELP_ID_TERMS = "terms"
    }
}
