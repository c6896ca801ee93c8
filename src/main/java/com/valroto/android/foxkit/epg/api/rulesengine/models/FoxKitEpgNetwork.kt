/*
 * Holds one network's guide data with its station, analytics and listings, and is empty only while
 * every property keeps its default value.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitEpgNetwork(
    var _id: String? = null,
    var type: String? = null,
    var callSign: String? = null,
    var dateCreated: String? = null,
    var dateModified: String? = null,
    var headline: String? = null,
    var id: String? = null,
    var itemsPerPage: Int? = null,
    var name: String? = null,
    var network: String? = null,
    var panelType: String? = null,
    var validFor: Long? = null,
    var gracenote: FoxKitGracenote? = null,
    var analyticsData: FoxKitAnalyticsData? = null,
    var epgListings: List<FoxKitEpgListing> = listOf(),
): EmptyStateInfo {
    /**
     * Equality compares all properties, so a non-null but empty gracenote still makes this false.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = FoxKitEpgNetwork()
    }
}
