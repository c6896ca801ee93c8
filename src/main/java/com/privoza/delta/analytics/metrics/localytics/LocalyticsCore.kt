package com.privoza.delta.analytics.metrics.localytics

import com.localytics.androidx.CallToActionListener

/**
 * The calls the app makes on the Localytics SDK.
 */
interface LocalyticsCore {
    fun getInstallId(): String?

    fun setCustomerId(customerId: String?)

    fun setCustomDimension(dimension: Int, value: String)

    fun tagEvent(name: String, attributes: Map<String, String>)

    fun tagScreen(name: String)

    fun setCallToActionListener(listener: CallToActionListener)
}
