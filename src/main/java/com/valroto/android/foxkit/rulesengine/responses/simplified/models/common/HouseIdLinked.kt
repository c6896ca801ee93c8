/*
 * Gson-mapped record of the "@id", "@type" and "id" fields, with an all-null EMPTY instance as the
 * emptiness baseline.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class HouseIdLinked(
    @SerializedName("@id")
    val _id : String? = null,

    @SerializedName("@type")
    val type : String? = null,

    @SerializedName("id")
    val id : String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = HouseIdLinked()
    }

    /**
     * Data-class equality compares every field, so it returns true only when all three are null.
     */
    override fun isEmpty() = this == EMPTY
}
