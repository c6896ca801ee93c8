package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData

/**
 * Whoever holds the plan the user picked on the paywall (the sign-up activity) hands its analytics
 * data to the sign-up steps' events; null before a plan is picked.
 */
interface PlanSelectionAnalyticsListener {
    fun getPlanSelectionAnalyticsData(): PlanSelectionAnalyticsData?
}
