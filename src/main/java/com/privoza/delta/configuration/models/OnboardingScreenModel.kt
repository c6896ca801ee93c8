/*
 * Describes one onboarding screen read from JSON as a name plus a display flag, and maps screen
 * name strings onto a fixed set of screen types, with UNKNOWN for any name it does not recognise.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class OnboardingScreenModel(
        @SerializedName("name") val name: String,
        @SerializedName("display") val shouldDisplay: Boolean) {

    enum class OnboardingScreenType(val value: String) {
        FAVORITES("favorites"),
        REMINDERS("remindersOptin"),
        PROFILE("profile"),
        UNKNOWN("Unknown");

        companion object {
            const val ONBOARDING_REDESIGN_FLAG_OFF = "off"
            const val ONBOARDING_REDESIGN_FLAG_ON = "on"
            const val ONBOARDING_REDESIGN_FLAG_OPTIMIZELY = "optimizely"

            @JvmStatic
            fun from(type: String = ""): OnboardingScreenType {
                // Matching is exact and case-sensitive, so "remindersOptin" gives REMINDERS while
                // "RemindersOptin" or the default empty string give UNKNOWN.
                return values().find { it.value.equals(type) } ?: UNKNOWN
            }
        }
    }
}
