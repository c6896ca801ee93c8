package com.privoza.delta.authentication

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.authentication.preauth.PreAuthHelper

/**
 * Hands the networks the user is entitled to on to analytics; none when the user is not
 * authenticated with a TV provider.
 */
internal fun PreAuthHelper.updateNetworkEntitlementAnalytics(isAuthenticated: Boolean) {
    SharedAnalyticsData.setNetworkEntitlements(if (isAuthenticated) entitledNetworks else emptyList())
}
