package com.privoza.delta.utilities

import android.content.Context
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.metrics.adobe.PageView
import com.privoza.delta.network.ProfileManagerProvider

/**
 * Page view states that screens send to Adobe without an injected reporter.
 */
object AnalyticPageViewStateHelper {

    /**
     * The detail page's default state: its page name is "delta:android:detail:<type>:<title>",
     * with the collection it was opened from and the length of its playlist.
     */
    @JvmStatic
    fun trackDetailDefaultPageState(
        context: Context,
        detailPageType: String?,
        detailPageTitle: String?,
        collectionType: String?,
        collectionTitle: String?,
        playListLength: Int
    ) {
        val analyticsComponent = getAnalyticsComponent(context)
        val analyticsDataProvider = analyticsComponent.analyticsDataProvider
        val customData = hashMapOf<String, Any>(
            "page.collection_type" to (collectionType ?: "no collection type"),
            "page.collection_title" to (collectionTitle ?: "no collection title"),
            "page.playlist_length" to playListLength
        )
        analyticsComponent.adobeWrapper.trackState(
            PageView(
                context, "delta:android:detail:${detailPageType.orEmpty()}:${detailPageTitle.orEmpty()}",
                "detail", "detail", detailPageType.orEmpty(), detailPageTitle.orEmpty(), "", customData,
                AuthManagerAnalytics.from(analyticsDataProvider),
                ProfileManagerProvider.getProfileManagerInstance(context), analyticsDataProvider
            )
        )
    }
}
