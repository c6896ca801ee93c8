/*
 * Wraps a map of entitlement items keyed by string and judges emptiness by equality with a default
 * instance.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import java.util.HashMap

data class GetEntitlementsResponse(
    val entitlements: HashMap<String, EntitlementsItem> = HashMap()
): EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // HashMap equality compares entries, so any map with no entries counts as empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GetEntitlementsResponse()
    }
}
