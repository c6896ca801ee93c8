/*
 * Reports plan selection screen activity. Screen views go to the static AnalyticsHelper, while the
 * select-plan started, completed and error events go to an InAppPurchaseMetricsFacade owned by
 * each handler instance. A contentLoaded flag ties the started event to the first plan load,
 * whereas foregrounding reports only a screen view and may repeat. Event data comes from
 * PlanSelectionAnalyticsData, with isNewUser turned into a flow type string.
 */
package com.privoza.delta.d2c.eventhandler

import android.content.Context

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class PlanSelectionScreenEventHandler : BaseEventHandler() {
    private val inAppPurchaseMetricsFacade: InAppPurchaseMetricsFacade = InAppPurchaseMetricsFacade()

    /**
     * This flag is set only after the first content load has been reported and is never reset, so
     * one handler instance sends at most one started event.
     */
    private var contentLoaded = false

    /**
     * Reports a screen view on every call without checking contentLoaded, and sends nothing when
     * the context or the data is null.
     */
    fun onForegrounded(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
        trackScreenPlanSelection(context, source, planSelectionAnalyticsData)
    }

    /**
     * Only the first call sends the screen view and the select-plan started event and then sets
     * the flag; later calls do nothing. The flag is set after both reports, so if either report
     * throws, the flag stays false and the next load reports again.
     */
    fun onContentPlansLoaded(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
        if (!contentLoaded) {
            trackScreenPlanSelection(context, source, planSelectionAnalyticsData)
            trackSelectPlanStarted(PageSource.getPageSource(source), planSelectionAnalyticsData)
            contentLoaded = true
        }
    }

    fun onPlanSelectionError(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData, errorType: ErrorType, errorDescription: String?) {
        trackEventSelectPlanError(pageSource, planSelectionAnalyticsData, errorType, errorDescription)
    }

    /**
     * Builds the same PlanSelectionMetricsData as the started event, using a page source the
     * caller has already resolved.
     */
    fun trackSelectPlanCompleted(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
        val flowType = getFlowType(planSelectionAnalyticsData.isNewUser)
        val packageName = planSelectionAnalyticsData.packageName
        val activationCode = planSelectionAnalyticsData.activationCode
        val profileActivationMethod: ProfileActivationMethod = planSelectionAnalyticsData.profileActivationMethod
        val planSelectionMetricsData = PlanSelectionMetricsData(pageSource, packageName, flowType, activationCode, profileActivationMethod)
        inAppPurchaseMetricsFacade.trackEventSelectPlanCompleted(planSelectionMetricsData)
    }

    private fun trackSelectPlanStarted(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
        val flowType = getFlowType(planSelectionAnalyticsData.isNewUser)
        val packageName = planSelectionAnalyticsData.packageName
        val activationCode = planSelectionAnalyticsData.activationCode
        val profileActivationMethod: ProfileActivationMethod = planSelectionAnalyticsData.profileActivationMethod
        val planSelectionMetricsData = PlanSelectionMetricsData(pageSource, packageName, flowType, activationCode, profileActivationMethod)
        inAppPurchaseMetricsFacade.trackEventSelectPlanStarted(planSelectionMetricsData)
    }

    private fun trackEventSelectPlanError(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData, errorType: ErrorType, errorDescription: String?) {
        val flowType = getFlowType(planSelectionAnalyticsData.isNewUser)
        // Unlike the started and completed events, the error data keeps the whole
        // PlanSelectionAnalyticsData as well as the extracted activation fields.
        val planSelectionErrorMetricsData = PlanSelectionErrorMetricsData(pageSource = pageSource,
                planSelectionAnalyticsData = planSelectionAnalyticsData,
                errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorDescription),
                flowType = flowType,
        activationCode = planSelectionAnalyticsData.activationCode,
        profileActivationMethod = planSelectionAnalyticsData.profileActivationMethod)
        inAppPurchaseMetricsFacade.trackEventSelectPlanError(planSelectionErrorMetricsData)
    }

    private fun trackScreenPlanSelection(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
        // The context and the package name source are both required here, so if either one is null
        // the screen view is skipped silently.
        if (context != null && planSelectionAnalyticsData != null) {
            AnalyticsHelper.trackPlanSelectionScreenViewed(context, source, planSelectionAnalyticsData.packageName)
        }
    }

    /**
     * true gives "new user acquisition" and false gives "upgrade plan", the same labels
     * PaymentScreenEventHandler uses.
     */
    private fun getFlowType(isNewUser: Boolean): String {
        return if (isNewUser) "new user acquisition" else "upgrade plan"
    }

}
