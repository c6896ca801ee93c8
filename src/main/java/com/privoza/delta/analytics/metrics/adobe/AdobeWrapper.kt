package com.privoza.delta.analytics.metrics.adobe

import android.content.Context
import com.privoza.delta.analytics.adobe.PrivacyStatus
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.provider.SubscriptionDetailsProvider

/**
 * The app's Adobe Analytics client: page views (states) and actions, each with its context data.
 */
interface AdobeWrapper {

    fun initialize(
        featureFlagReader: FeatureFlagReader,
        context: Context,
        analyticsDataProvider: AnalyticsDataProvider,
        lastAnonymousProfileId: Any?,
        subscriptionDetailsProvider: SubscriptionDetailsProvider
    )

    /** OPT_IN sends hits, OPT_OUT drops them, UNKNOWN holds them until the user has chosen. */
    fun setPrivacyStatus(status: PrivacyStatus)

    /** The signed-in profile every later hit names; null once the user signs out. */
    fun setProfileId(profileId: String?)

    fun trackState(pageView: PageView)

    fun trackAction(action: String, data: Map<String, Any?>)
}
