package com.valroto.android.foxkit.epg.api.rulesengine.interfaces

import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse

/**
 * Told by FoxKitEpgApiClient's scheduled refreshes when the guide it last delivered has changed.
 */
interface FoxKitObserverInterface {
    fun onDataChange(response: FoxKitGetScreensLiveResponse)
}
