/*
 * Answers subscription questions from SharedPreferences, first refreshing them from the
 * subscription service answer cached in SharedAnalyticsData. Both getters call saveLatestAnswer,
 * which writes only when that cache holds a Success with a subscription; otherwise the values
 * saved before, possibly in an earlier launch, are returned.
 */
package com.privoza.delta.analytics.iap

import android.content.SharedPreferences
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.provider.SubscriptionDetailsProvider
import javax.inject.Inject

/**
 * Reads the subscription from the last answer of the subscription service, and keeps it so that
 * the next launch knows it before the service answers again.
 */
class IapSubscriptionDetailsProvider @Inject constructor(
    private val preferences: SharedPreferences
) : SubscriptionDetailsProvider {

    override fun isUserSubscribed(): Boolean? {
        saveLatestAnswer()
        // Null rather than false until a status has been saved, so callers can tell an unknown
        // status from an unsubscribed user.
        return if (preferences.contains(KEY_SUBSCRIBED)) preferences.getBoolean(KEY_SUBSCRIBED, false) else null
    }

    override fun getSubscribedPackages(): String {
        saveLatestAnswer()
        return preferences.getString(KEY_PACKAGES, null).orEmpty()
    }

    private fun saveLatestAnswer() {
        val subscription = (SharedAnalyticsData.cachedHasSubscriptionStatus as? HasSubscriptionStatus.Success)
            ?.userSubscription ?: return
        // Service names are taken across all services and deduplicated in first-seen order without
        // sorting: packages A, B and then A give "A,B".
        val packages = subscription.serviceDetails
            .flatMap { it.packageDetails }
            .map { it.serviceName }
            .distinct()
            .joinToString(",")
        // apply() updates the in-memory preferences at once, so the getter's read right after this
        // call sees the new values.
        preferences.edit()
            .putBoolean(KEY_SUBSCRIBED, subscription.isUserSubscribed)
            .putString(KEY_PACKAGES, packages)
            .apply()
    }

    private companion object {
        const val KEY_SUBSCRIBED = "analytics_user_subscribed"
        const val KEY_PACKAGES = "analytics_subscribed_packages"
    }
}
