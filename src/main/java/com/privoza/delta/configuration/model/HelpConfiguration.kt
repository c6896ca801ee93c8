/*
 * Holds the help settings: an FAQ link plus CCPA settings, which can be built from optional
 * customer-support config.
 */
package com.privoza.delta.configuration.model

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.configuration.models.CustomerSupport

data class HelpConfiguration(
    val faqUrl: String = "",
    val ccpaConfiguration: CcpaConfiguration
) {
    /**
     * With no support config, faqUrl falls back to an empty string.
     */
    constructor(helpConfig: CustomerSupport?, ccpaConfiguration: CcpaConfiguration) : this(
        faqUrl = helpConfig?.faqUrl ?: "",
        ccpaConfiguration = ccpaConfiguration
    )
}
