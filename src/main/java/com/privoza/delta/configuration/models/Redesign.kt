package com.privoza.delta.configuration.models

/**
 * Data class for onboarding redesign flag.
 */
data class Redesign(
        val enabled: Boolean = false,
        val flag: String = "")
