package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.IapConfigStatus

/**
 * Which networks the user is entitled to, as one analytics tool reports them. A TV provider build
 * reports the provider's entitlements as stored; a D2C build reports the subscribed apps the
 * subscription service answered (only the app the IAP config names, when it names one). What an
 * empty list is reported as is up to each tool.
 */
abstract class NetworkEntitlementTemplateStrategy(
    private val isD2cBuild: Boolean,
    private val hasSubscriptionStatus: HasSubscriptionStatus?,
    private val iapConfigStatus: IapConfigStatus?
) {

    fun getNetworkEntitlements(networkEntitlementList: String): String {
        val entitlements = if (isD2cBuild) subscribedApps() else networkEntitlementList
        return entitlements.ifEmpty { emptyEntitlements() }
    }

    protected abstract fun emptyEntitlements(): String

    private fun subscribedApps(): String {
        val subscription = (hasSubscriptionStatus as? HasSubscriptionStatus.Success)?.userSubscription ?: return ""
        if (!subscription.isUserSubscribed) return ""
        val appId = (iapConfigStatus as? IapConfigStatus.Success)?.iapConfig?.products?.appId
        return subscription.serviceDetails
            .map { it.appId }
            .filter { appId.isNullOrEmpty() || it == appId }
            .distinct()
            .sorted()
            .joinToString(",")
    }
}
