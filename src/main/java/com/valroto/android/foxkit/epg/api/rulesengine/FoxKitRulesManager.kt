/*
 * Wraps a single, process-wide RulesManager and keeps the FoxKit-level rules configuration next to
 * it. getInstance builds that instance once, and the instance hands its configuration's inner
 * RulesConfiguration to RulesManager.getInstance. Rules application and configuration changes are
 * then forwarded to that RulesManager.
 */
package com.valroto.android.foxkit.epg.api.rulesengine

import android.content.Context
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.FoxKitRulesConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitRulesManagerInterface
import com.valroto.android.foxkit.rulesengine.RulesManager
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse

/**
 * Private, so instances come only from getInstance; the context and flags are read once, to build
 * rulesManager.
 */
internal class FoxKitRulesManager private constructor(
    context: Context,
    private var foxKitRuleConfiguration: FoxKitRulesConfiguration? = null,
    private var eventLogging: Boolean = true
) : FoxKitRulesManagerInterface {

    internal val rulesConfiguration: FoxKitRulesConfiguration?
        get() = foxKitRuleConfiguration

    private var rulesManager: RulesManager = RulesManager.getInstance(
        context = context,
        rulesConfiguration = foxKitRuleConfiguration?.rulesConfiguration,
        eventLogging = eventLogging
    )

    companion object {
        // Volatile, so a thread that skips the lock in getInstance sees an instance fully
        // published by another thread.
        @Volatile
        private var INSTANCE: FoxKitRulesManager? = null

        // Arguments count only on the call that creates the instance; once INSTANCE is set, later
        // calls return it and ignore their context, configuration and eventLogging.
        @JvmStatic
        fun getInstance(
            context: Context,
            foxKitRulesConfiguration: FoxKitRulesConfiguration? = null,
            eventLogging: Boolean = true
        ): FoxKitRulesManager =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                INSTANCE
                    ?: FoxKitRulesManager(
                        context = context,
                        foxKitRuleConfiguration = foxKitRulesConfiguration,
                        eventLogging = eventLogging
                    ).also {
                        INSTANCE = it
                    }
            }
    }

    override fun applyRulesToScreensLiveResponse(
        response: ScreenPanelResponse,
        isOverlappingListing: Boolean
    ): SimplifiedGetScreensLiveResponse =
        rulesManager.applyRulesToScreensLiveResponse(response, isOverlappingListing)

    /**
     * The field is stored too, so rulesConfiguration reports the object last passed here.
     */
    override fun updateRulesConfiguration(foxKitRuleConfiguration: FoxKitRulesConfiguration) {
        this.foxKitRuleConfiguration = foxKitRuleConfiguration
        rulesManager.updateRulesConfiguration(foxKitRuleConfiguration.rulesConfiguration)
    }

    override fun updateEventTrackingConfiguration(eventLogging: Boolean) =
        rulesManager.updateEventTrackingConfiguration(eventLogging)
}
