package com.valroto.android.foxkit.rulesengine.responses

/**
 * A simplified response that can be narrowed to some networks.
 */
interface ResponseInterface {

    /**
     * The same response holding only the networks whose call sign is in callSign.
     */
    fun getNetworks(callSign: Array<String>): SimplifiedGetScreensLiveResponse
}
