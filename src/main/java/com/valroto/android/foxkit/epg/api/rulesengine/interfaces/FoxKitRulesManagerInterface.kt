package com.valroto.android.foxkit.epg.api.rulesengine.interfaces

import com.valroto.android.foxkit.epg.api.rulesengine.configuration.FoxKitRulesConfiguration
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse

/**
 *  This interface will contain the methods to update and access the configurations involved with the Rules Engine
 */

interface FoxKitRulesManagerInterface {
    /**
     * This method will apply Rules to the ScreensLive response.
     * @property response Datamodel that will contain the raw response.
     * @property isOverlappingListing Boolean flag for overlapping listings.
     */
    fun applyRulesToScreensLiveResponse(response: ScreenPanelResponse, isOverlappingListing: Boolean = false): SimplifiedGetScreensLiveResponse

    /**
     * This method updates the RulesConfiguration.
     */
    fun updateRulesConfiguration(foxKitRuleConfiguration: FoxKitRulesConfiguration)

    /**
     * This function will enable/disable event logging.
     * @property eventLogging the boolean value that will determine if event logging is delivered.
     */
    fun updateEventTrackingConfiguration(eventLogging: Boolean)
}
