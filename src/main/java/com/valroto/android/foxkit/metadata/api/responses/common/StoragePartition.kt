/*
 * Gson maps url, and start and end as nullable Long values; nothing here checks how start relates
 * to end.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class StoragePartition(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("start")
    val start: Long? = null,
    @SerializedName("end")
    val end: Long? = null,
): EmptyStateInfo {
    /**
     * This is true only when url, start and end are all null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = StoragePartition()
    }
}
