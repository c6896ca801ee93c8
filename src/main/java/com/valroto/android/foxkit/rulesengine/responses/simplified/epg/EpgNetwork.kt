/*
 * Describes one EPG network with its naming, timestamps, paging size, Gracenote and analytics
 * metadata, plus its listings. Emptiness is judged by value equality with an instance built from
 * all defaults.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.epg

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Gracenote

/**
 * EPG network with its listings
 *
 */
data class EpgNetwork(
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
        var gracenote: Gracenote? = null,
        var analyticsData: AnalyticsData? = null,
        var epgListings: List<EpgListing> = listOf() ) : EmptyStateInfo {

    override fun isEmpty() : Boolean {
        // Data-class equals compares all fifteen properties, so setting only itemsPerPage = 0,
        // with every other field null, already makes this non-empty.
        return this == EMPTY
    }

    companion object {
        /**
         * A single shared instance whose current property values define emptiness for every
         * EpgNetwork.
         */
        val EMPTY = EpgNetwork()
    }
}
