/*
 * Turns detail-page user actions into analytics calls, where each public method builds the payload
 * for one event and hands it to a reporter. Favorites and screen-load events go through the two
 * injected facades, download and notification events go through facades the class creates itself,
 * and page-view and section tracking go through static helpers. The class holds no mutable state,
 * so its methods can be called in any order.
 */
package com.privoza.delta.eventhandler

import android.content.Context
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.analytics.model.DetailPageViewedMetricsData
import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.utilities.AnalyticPageViewStateHelper
import javax.inject.Inject

class DetailScreenEventHandler @Inject constructor(
    private val detailScreenMetricsFacade: DetailScreenMetricsEvent,
    private val userProfileMetricsFacade: UserProfileMetricsEvent) {

    /**
     * These two reporters are created per handler instance rather than injected, so they cannot be
     * replaced through the constructor.
     */
    private val downloadVideoMetricsFacade = DownloadVideoMetricsFacade()
    private val notificationStatusMetricsFacade = NotificationStatusMetricsFacade()

    fun onFavoritesChanged(
            isFavorite: Boolean,
            isFavoriteDeeplink: Boolean,
            favoritesData: FavoritesData
    ) {
        // A favorite change from a deep link is attributed to PageSource.DEEPLINK, and every other
        // change counts as coming from the detail page.
        val pageSource = if (isFavoriteDeeplink) PageSource.DEEPLINK else PageSource.DETAIL_PAGE

        // True means the item was just added; otherwise the same page source and favoritesData go
        // to the removal call.
        if (isFavorite) {
            userProfileMetricsFacade.trackEventAddedFavorites(UserProfileMetricsData(pageSource), favoritesData)
        } else {
            userProfileMetricsFacade.trackEventRemovedFavorites(UserProfileMetricsData(pageSource), favoritesData)
        }
    }

    /**
     * The two content-section calls run only when detailPageContentSectionMetricsData is non-null,
     * and the page-state call also needs a context. The viewed-event and section calls below run
     * in every case, and receive null fields when detailPageViewedMetricsData is null.
     */
    fun onDetailScreenLoaded(context: Context?, detailPageViewedMetricsData: DetailPageViewedMetricsData?, detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean = false, hasSeasonOrSeries: Boolean = false, sectionName: String?) {
        detailPageContentSectionMetricsData?.let { detailPageContentSectionData ->
            context?.let {
                AnalyticPageViewStateHelper.trackDetailDefaultPageState(
                        it,
                        detailPageContentSectionData.detailPageType,
                        detailPageContentSectionData.detailPageTitle,
                        detailPageContentSectionData.collectionType,
                        detailPageContentSectionData.collectionTitle,
                        detailPageContentSectionData.playListLength)
            }
            // Runs even when context is null, so content-section metrics are still reported
            // without the page-state call above.
            detailScreenMetricsFacade.onDetailScreenLoaded(detailPageContentSectionData, hasPlaylist, hasSeasonOrSeries)
        }
        AnalyticsHelper.trackDetailPageViewedEvent(detailPageViewedMetricsData?.showItem, detailPageViewedMetricsData?.recommendationId)
        // The page name is fixed, and only sectionName varies; it may be null.
        AnalyticsHelper.trackSection("Detail Page", sectionName)
    }

    fun onDetailContentSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        detailScreenMetricsFacade.onDetailScreenSectionLoaded(detailPageContentSectionMetricsData)
    }

    fun onDetailDownloadVideoClicked(videoTitle: String?) {
        val downloadMetricsData = DownloadMetricsData(PageSource.DETAIL_PAGE, videoTitle)
        downloadVideoMetricsFacade.trackAddedDownload(downloadMetricsData)
    }

    /**
     * isEnabled picks subscribe or unsubscribe, and both use one payload tied to the detail page.
     */
    fun onNotificationToggled(isEnabled: Boolean, videoTitle: String?) {
        val changeNotificationsStatusData = ChangeNotificationsStatusData(PageSource.DETAIL_PAGE, videoTitle)
        if (isEnabled) {
            notificationStatusMetricsFacade.trackSubscribedNotification(changeNotificationsStatusData)
        } else {
            notificationStatusMetricsFacade.trackUnsubscribedNotification(changeNotificationsStatusData)
        }

    }
}
