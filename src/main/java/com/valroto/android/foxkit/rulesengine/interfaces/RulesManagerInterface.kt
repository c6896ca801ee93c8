/*
 * Declares the entry point that turns raw screen-panel response models into simplified responses,
 * along with access to its RulesConfiguration. Each apply method takes one raw model type: four of
 * them return SimplifiedGetScreenPanelResponse, and the screens-live method returns
 * SimplifiedGetScreensLiveResponse.
 */
package com.valroto.android.foxkit.rulesengine.interfaces

import androidx.lifecycle.LifecycleObserver
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Items
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse

/**
 * Because it extends LifecycleObserver, an implementation can be registered as an observer of an
 * Android Lifecycle.
 */
interface RulesManagerInterface : LifecycleObserver {

    /**
     * The return type is nullable, so callers must handle an implementation that holds no
     * configuration.
     */
    fun getRulesConfiguration(): RulesConfiguration?

    fun updateRulesConfiguration(rulesConfiguration: RulesConfiguration?)

    /**
     * Calling this with no argument turns event logging on, because eventLogging defaults to true.
     */
    fun updateEventTrackingConfiguration(eventLogging: Boolean = true)

    //getScreenPanel
    fun applyRulesToScreensPanelResponse(response: ScreenPanelResponse): SimplifiedGetScreenPanelResponse

    //getScreenPanelById
    fun applyRulesToScreensPanelByIdResponse(response: Member): SimplifiedGetScreenPanelResponse

    //getScreenPanelByIdPaging
    fun applyRulesToScreensPanelByIdPagingResponse(response: Items): SimplifiedGetScreenPanelResponse

    //getScreensLive
    fun applyRulesToScreensLiveResponse(response: ScreenPanelResponse, isOverlappingListing: Boolean = false): SimplifiedGetScreensLiveResponse

    //getScreensPanelEvent
    fun applyRulesToScreensPanelEventResponse(response: SubMember): SimplifiedGetScreenPanelResponse

}
