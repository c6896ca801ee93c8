/*
 * Onboarding settings parsed by Gson: an enabled flag, optional redesign data and a list of
 * screens.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class OnboardingModel(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("redesign")
    val redesign: Redesign?,
    @SerializedName("screens")
    val onboardingScreenModels: List<OnboardingScreenModel> = listOf()
) {
    companion object {
        /**
         * Exposes DISABLED as a static field to Java callers, with no redesign and no screens.
         */
        @JvmField
        val DISABLED = OnboardingModel(enabled = false, redesign = null, emptyList())
    }
}
