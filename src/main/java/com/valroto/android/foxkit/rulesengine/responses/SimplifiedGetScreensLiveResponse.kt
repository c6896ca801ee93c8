/*
 * Holds EpgData and Patterns for a live-screens response, and lets callers narrow it to chosen
 * networks by call sign. getNetworks returns a new instance and leaves this one unchanged, and
 * isEmpty compares against a default-built EMPTY.
 */
package com.valroto.android.foxkit.rulesengine.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.Patterns

data class SimplifiedGetScreensLiveResponse(val epgData: EpgData = EpgData(),
                                            val patterns: Patterns = Patterns()) : EmptyStateInfo,
        ResponseInterface {

    /**
     * Keeps only networks whose callSign is in the array. An empty array yields no networks, while
     * _id, type and patterns carry over as they are.
     */
    override fun getNetworks(callSign: Array<String>): SimplifiedGetScreensLiveResponse {
        return SimplifiedGetScreensLiveResponse(
                EpgData(epgData._id,
                        epgData.type,
                        epgData.epgNetworks.filter {
                            callSign.contains(it.callSign)
                        }),
                patterns
        )
    }

    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = SimplifiedGetScreensLiveResponse()
    }

}
