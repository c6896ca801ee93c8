package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.d2c.onboarding.model.Plan
import com.privoza.delta.network.onscreenerror.OnScreenError

/** The plans the paywall offers, priced by the store, or why they could not be loaded. */
sealed class PlansStatus {
    data class Success(val plans: List<Plan>, val iapConfig: IapConfig) : PlansStatus()
    data class Error(
        val throwable: Throwable,
        val errorType: ErrorType,
        val onScreenError: OnScreenError
    ) : PlansStatus()
}
