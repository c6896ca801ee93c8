package com.privoza.delta.analytics.dependencies

import com.privoza.delta.analytics.data.AnalyticsDataProvider

/**
 * The TV provider sign-in, as page views report it.
 */
interface AuthManagerAnalytics {
    fun isAuthenticated(): Boolean

    fun isLoggedInPreviewPass(): Boolean

    fun getCurrentMvpdProviderDisplayName(): String

    companion object {
        /** The preview pass signs in through this provider id. */
        const val PREVIEW_PASS_PROVIDER_ID = "TempPass_fbcfox"

        /**
         * The sign-in as the analytics data last heard it: signed in while a provider is known.
         */
        fun from(analyticsDataProvider: AnalyticsDataProvider): AuthManagerAnalytics = object : AuthManagerAnalytics {
            override fun isAuthenticated() = !analyticsDataProvider.providerId.isNullOrEmpty()

            override fun isLoggedInPreviewPass() =
                analyticsDataProvider.providerId?.startsWith(PREVIEW_PASS_PROVIDER_ID, ignoreCase = true) == true

            override fun getCurrentMvpdProviderDisplayName() = analyticsDataProvider.providerId.orEmpty()
        }
    }
}
