/*
 * Describes one entitlement's suffixes, asset types and proxy flag, and counts as empty only when
 * every field matches its default.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class EntitlementsItem(
    @SerializedName("suffixes")
    val suffixes: List<String> = listOf(),

    @SerializedName("assetTypes")
    val assetTypes: List<String> = listOf(),

    @SerializedName("proxiedEntitlement")
    val proxiedEntitlement: Boolean? = null
): EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // A proxy flag of false differs from the default null, so it makes the item non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = EntitlementsItem()
    }
}
