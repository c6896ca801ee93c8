/*
 * Adobe's version of the entitlement template: the base class decides which list to report, and
 * this subclass only sets the text used for an empty one.
 */
package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.IapConfigStatus

/** Adobe reports no entitlements as "no entitlements". */
class AdobeNetworkEntitlementStrategy(
    isD2cBuild: Boolean,
    hasSubscriptionStatus: HasSubscriptionStatus?,
    iapConfigStatus: IapConfigStatus?
) : NetworkEntitlementTemplateStrategy(isD2cBuild, hasSubscriptionStatus, iapConfigStatus) {
    /**
     * An empty result from getNetworkEntitlements becomes this phrase.
     */
    override fun emptyEntitlements() = "no entitlements"
}
