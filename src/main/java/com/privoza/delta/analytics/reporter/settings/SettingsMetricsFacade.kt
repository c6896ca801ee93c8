/*
 * Fans each settings screen call out to every reporter in the injected set, in the set's iteration
 * order; with an empty set, each call does nothing.
 */
package com.privoza.delta.analytics.reporter.settings

import javax.inject.Inject

class SettingsMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards SettingsMetricsEvent>
) : SettingsMetricsEvent {
    override fun trackSettingsScreenSettings() = reporters.forEach { it.trackSettingsScreenSettings() }

    override fun trackSettingsScreenSignIn() = reporters.forEach { it.trackSettingsScreenSignIn() }

    override fun trackSettingsScreenAccountDetails() = reporters.forEach { it.trackSettingsScreenAccountDetails() }

    override fun trackSettingsScreenAboutApp() = reporters.forEach { it.trackSettingsScreenAboutApp() }

    override fun trackSettingsScreenNotSellInfo() = reporters.forEach { it.trackSettingsScreenNotSellInfo() }
}
