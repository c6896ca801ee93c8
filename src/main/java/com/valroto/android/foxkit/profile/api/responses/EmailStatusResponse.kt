package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Returned from getting the email status.
 */
data class EmailStatusResponse(

        @SerializedName("found")
        val found: Boolean? = null

): EmptyStateInfo {

    /**
     * Returns true when this represents an empty email status response.
     */
    override fun isEmpty(): Boolean {
        // Data class equality compares found, so only a null found counts as empty; false is still
        // an answer.
        return this == EMPTY
    }

    /**
     * Holds the empty instance.
     */
    companion object {
        val EMPTY = EmailStatusResponse()
    }
}
