package com.valroto.android.foxkit.epg.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.foxkit.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitObserverInterface

/**
 * Callers change configuration, credentials and logging through the update methods below. Base
 * URL, API key and JWT token accept null by signature. getScreensLive defaults its observer to
 * null, so callers that don't need event notifications can omit it. The response arrives through
 * the callback, not as a return value.
 */
interface FoxKitEpgApiInterface {
    /**
     * This interface includes all the public methods for the Epg Api
     */

    /**
     * Epg Client Configuration
     * @return current Epg Client Configuration
     */
    fun getClientConfiguration(): EpgClientConfiguration

    /**
     * Get current Event Tracking configuration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Unregister the Event Notification Observer
     */
    fun unregisterObserver()

    /**
     * Update Base Url for all communications
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Update the Api key used for all communications
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Update the JWT Access Token
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Update the Epg client configuration
     */
    fun updateClientConfiguration(clientConfiguration: EpgClientConfiguration)

    /**
     * Update Event Logging status, true to enable it or false to disable it
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Update Event Tracking configuration
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Method used to get a guide
     * This method takes in a request, a response callback that receives a FoxKitGetScreensLiveResponse,
     * and an optional observer.
     * Request needs to include all the data that will be used for getting the guide
     */
    fun getScreensLive(
        request: GetScreensLiveRequest,
        foxKitResponseCallback: FoxKitResponseCallback<FoxKitGetScreensLiveResponse>,
        foxKitObserverInterface: FoxKitObserverInterface? = null
    )
}
