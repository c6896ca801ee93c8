/*
 * Holds the purchases response that Gson fills from "isUserSubscribed" and "serviceDetails".
 * isEmpty reports whether nothing was filled in.
 */
package com.valroto.android.foxkit.iap.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Service details response
 */
data class GetPurchasesResponse(
    @field:SerializedName("isUserSubscribed") val isUserSubscribed: Boolean? = null,
    @field:SerializedName("serviceDetails") val serviceDetails: List<ServiceDetail>? = null
) : EmptyStateInfo {

    /**
     * Data-class equality makes this true only when both fields are null, so an empty
     * serviceDetails list still counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetPurchasesResponse()
    }
}
