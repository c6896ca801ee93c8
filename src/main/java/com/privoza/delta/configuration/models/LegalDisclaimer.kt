/*
 * Gson-mapped disclaimer entry whose fields are all nullable, with the id values that pick out the
 * profile sign-in and sign-up disclaimers.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LegalDisclaimer(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("url") var url: String? = null
) {
    companion object {
        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_IN = "profilesignindisclaimer"
        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_UP = "profilesignupdisclaimer"
    }
}
