/*
 * Holds a whole EPG response (an id, a type and its networks) and counts as empty when every field
 * still has its default value.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.epg

import com.valroto.android.foxkit.core.response.EmptyStateInfo

/**
 * High level EPG container
 *
 */
data class EpgData(
    var _id: String? = null,
    var type: String? = null,
    var epgNetworks: List<EpgNetwork> = listOf()
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // Data-class equality compares all three properties by value, so any instance with null id
        // and type and an empty network list counts as empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = EpgData()
    }
}
