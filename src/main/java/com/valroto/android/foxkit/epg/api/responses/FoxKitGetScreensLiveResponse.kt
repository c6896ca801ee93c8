package com.valroto.android.foxkit.epg.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgData

/**
 * Returns the model for the Screens Live response.
 */
data class FoxKitGetScreensLiveResponse(
    val epgData: FoxKitEpgData = FoxKitEpgData()
) : EmptyStateInfo {

    /**
     * Returns true if the response passed in the callback is empty. False otherwise.
     */
    override fun isEmpty(): Boolean =
        this == EMPTY

    /**
     * isEmpty uses data-class equality against this default instance, so any response whose
     * epgData equals FoxKitEpgData() counts as empty.
     */
    companion object {
        /**
         * Returns the empty state of the Screens Live Response.
         */
        val EMPTY = FoxKitGetScreensLiveResponse()
    }
}
