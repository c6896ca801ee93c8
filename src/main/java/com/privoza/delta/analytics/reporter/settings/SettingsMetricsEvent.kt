package com.privoza.delta.analytics.reporter.settings

/** The settings screens' analytics: one call per screen shown. */
interface SettingsMetricsEvent {
    fun trackSettingsScreenSettings() {}

    fun trackSettingsScreenSignIn() {}

    fun trackSettingsScreenAccountDetails() {}

    fun trackSettingsScreenAboutApp() {}

    fun trackSettingsScreenNotSellInfo() {}
}
