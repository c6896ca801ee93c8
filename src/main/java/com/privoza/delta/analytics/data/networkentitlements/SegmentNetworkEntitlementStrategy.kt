/*
 * Segment's version of the entitlement template: the base class picks the list, and an empty one
 * stays empty.
 */
package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.IapConfigStatus

/** Segment reports no entitlements as an empty trait. */
class SegmentNetworkEntitlementStrategy(
    isD2cBuild: Boolean,
    hasSubscriptionStatus: HasSubscriptionStatus?,
    iapConfigStatus: IapConfigStatus?
) : NetworkEntitlementTemplateStrategy(isD2cBuild, hasSubscriptionStatus, iapConfigStatus) {
    /**
     * ifEmpty returns this same empty string, so nothing replaces an empty list.
     */
    override fun emptyEntitlements() = ""
}
