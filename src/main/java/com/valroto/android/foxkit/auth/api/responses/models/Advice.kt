/*
 * Models one advice entry parsed by Gson, whose nullable fields all default to null, and reports
 * it as empty when none of them was set.
 */
package com.valroto.android.foxkit.auth.api.responses.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Advice (
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("ruleName") val ruleName: String? = null,
    @SerializedName("policyName") val policyName: String? = null,
    @SerializedName("attribute") val attribute: String? = null,
    @SerializedName("threshold") val threshold: Int? = null,
    @SerializedName("conflicts") val conflicts: List<Any?>? = null,
    @SerializedName("scope") val scope: Any? = null,
) : EmptyStateInfo {
    companion object {
        val EMPTY = Advice()
    }

    override fun isEmpty(): Boolean {
        // Data-class equality checks all eight fields, so any non-null field, even an empty
        // conflicts list, makes this false.
        return this == EMPTY
    }
}
