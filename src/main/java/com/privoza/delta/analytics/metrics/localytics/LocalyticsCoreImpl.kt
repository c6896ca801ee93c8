/*
 * Forwards each LocalyticsCore call unchanged to the Localytics SDK's static methods;
 * LocalyticsWrapper uses it as its core until initialize() is handed another one.
 */
package com.privoza.delta.analytics.metrics.localytics

import com.localytics.androidx.CallToActionListener
import com.localytics.androidx.Localytics

/**
 * An object holding no state, so every user of it reaches the same SDK.
 */
object LocalyticsCoreImpl : LocalyticsCore {
    override fun getInstallId(): String? = Localytics.getInstallId()

    override fun setCustomerId(customerId: String?) = Localytics.setCustomerId(customerId)

    override fun setCustomDimension(dimension: Int, value: String) = Localytics.setCustomDimension(dimension, value)

    override fun tagEvent(name: String, attributes: Map<String, String>) = Localytics.tagEvent(name, attributes)

    override fun tagScreen(name: String) = Localytics.tagScreen(name)

    override fun setCallToActionListener(listener: CallToActionListener) = Localytics.setCallToActionListener(listener)
}
