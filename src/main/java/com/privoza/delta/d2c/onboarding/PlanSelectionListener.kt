package com.privoza.delta.d2c.onboarding

import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

/** Told which plan the user picked (or the paywall preselected). */
interface PlanSelectionListener {
    fun onPlanSelected(selectedPlan: PlanViewModel)
}
