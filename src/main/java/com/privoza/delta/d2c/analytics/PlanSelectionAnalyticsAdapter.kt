package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

/**
 * The analytics view of the plan picked on the paywall: its name, price and billing period, with
 * the activation code the flow was started with.
 */
class PlanSelectionAnalyticsAdapter {

    fun adapt(
        plan: PlanViewModel,
        activationCode: String,
        activationMethod: ProfileActivationMethod
    ): PlanSelectionAnalyticsData = PlanSelectionAnalyticsData(
        packageName = plan.name,
        price = plan.price,
        planDuration = plan.planDuration,
        planDurationUnit = plan.planDurationUnit,
        activationCode = activationCode,
        activationMethod = activationMethod
    )
}
