/*
 * Groups EPG networks under an id and type, all mutable.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitEpgData(
    var _id: String? = null,
    var type: String? = null,
    var epgNetworks: List<FoxKitEpgNetwork> = emptyList()
) : EmptyStateInfo {
    /**
     * List equality is by elements, so any empty network list matches EMPTY.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitEpgData()
    }
}
