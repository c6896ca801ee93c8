/*
 * Holds the advice and obligation lists of a concurrency monitoring reply and reports emptiness by
 * comparing itself with an all-default instance.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.auth.api.responses.models.Advice
import com.valroto.android.foxkit.auth.api.responses.models.Obligation
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ConcurrencyMonitoringResponse(
    @SerializedName("associatedAdvice")
    val associatedAdvices: List<Advice>? = listOf(),

    @SerializedName("obligations")
    val obligations: List<Obligation>? = listOf()
): EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // Data-class equality compares both lists by content, so a null list never equals the
        // default empty list and yields false.
        return this == EMPTY
    }

    companion object {
        val EMPTY = ConcurrencyMonitoringResponse()
    }
}
