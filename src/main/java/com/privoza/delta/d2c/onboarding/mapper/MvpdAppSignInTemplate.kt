package com.privoza.delta.d2c.onboarding.mapper

/**
 * The TV providers (their Adobe Pass ids) the app lets users sign in with, and the entitlements a
 * provider account needs.
 */
data class MvpdAppSignInTemplate(
    val supportedProviders: Set<String>,
    val requiredEntitlements: Set<String>
)
