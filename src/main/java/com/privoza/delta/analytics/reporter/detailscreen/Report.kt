/*
 * Builds Segment screen and event payloads for the detail screen and sends them through the
 * wrapper. Each screen method derives colon-joined page names from the section's type, title and
 * menu item, packs them into common screen properties with the fixed delta:android:detail channel,
 * and adds collection fields. The share method sends a Share event with two properties. No state
 * is kept between calls, so the methods can run in any order.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.network.model.shared.CategoryType
import com.segment.analytics.Properties
import javax.inject.Inject

class Report @Inject constructor(private val segmentWrapper: SegmentWrapper) {

    fun trackScreenDetailPageDefaultState(detailPageData: DetailPageContentSectionMetricsData?) {
        val detailPageType = detailPageData?.detailPageType
        val detailPageTitle = detailPageData?.detailPageTitle

        // These defaults stand when the data or its type is null: the page name falls back to no
        // page name, and the menu item, nav and title and season values stay null.
        var pageName = "no page name"
        var detailPageMenuItem: String? = null
        var pageRefers: String? = null
        var pageNav: String? = null
        // The title only adds detail when the type is present. For example, type show and title
        // Foo give menu item delta:android:detail:show, nav delta:show:landing, and
        // delta:android:detail:show:Foo as page name, title and season; a null title leaves those
        // three at their defaults.
        detailPageType?.let {
            detailPageMenuItem = String.format("delta:android:detail:%s", detailPageType)
            pageNav = String.format("delta:%s:landing", detailPageType)
            detailPageTitle?.let { title ->
                val detailPageSeason: String = String.format("delta:android:detail:%s:%s", detailPageType, title)
                pageName = detailPageSeason
                pageRefers = String.format("delta:android:detail:%s:%s", detailPageType, title)
            }
        }

        segmentWrapper.doTrackScreen(
                "Detail Page Default State",
                Properties().apply {
                    setCommonScreenProperties(
                            CommonSegmentScreenPropertiesMetricsData(
                                    pageName = pageName,
                                    pageChannel = "delta:android:detail",
                                    detailPageMenuItem = detailPageMenuItem,
                                    detailPageTitle = pageRefers,
                                    detailPageSeason = pageRefers,
                                    pageNav = pageNav
                            )
                    )

                    // When the data is null, both collection fields are passed as null.
                    setSegmentProperty("page_collection_title", detailPageData?.collectionTitle)
                    setSegmentProperty("page_collection_type", detailPageData?.collectionType)
                }
        )
    }

    fun trackContentShared(sharedContent: ContentShareMetricsData) {
        segmentWrapper.doTrackEvent(
                "Share",
                Properties().apply {
                    setSegmentProperty("page_content_shared", sharedContent.pageContentShared)
                    setSegmentProperty("page_share_method", sharedContent.pageShareMethod)
                }
        )
    }

    /**
     * Unlike the default-state method, a null section sends every property as null rather than a
     * fallback name, and type, title and menu item are formatted even when they are null.
     */
    fun trackScreenDetailContentSection(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        val pageName: String?
        val detailPageMenuItem: String?
        val pageRefers: String?
        val detailPageSeason: String?
        val pageNav: String?
        val collectionTitle: String?
        val collectionType: String?
        val pageContentPersonality: String?

        if (detailPageContentSectionMetricsData == null) {
            pageName = null
            detailPageMenuItem = null
            pageRefers = null
            detailPageSeason = null
            pageNav = null
            collectionTitle = null
            collectionType = null
            pageContentPersonality = null
        } else {
            with(detailPageContentSectionMetricsData) {
                // String.format renders a null field as the text null. For example, type show,
                // title Foo and menu item Clips give delta:android:detail:show:Foo:Clips for both
                // page name and page refers.
                pageName = String.format("delta:android:detail:%s:%s:%s", detailPageType, detailPageTitle, menuItemTitle)
                detailPageMenuItem = String.format("delta:android:detail:%s", detailPageType)
                detailPageSeason = String.format("delta:android:detail:%s:%s", detailPageType, detailPageTitle)
                pageRefers = String.format("delta:android:detail:%s:%s:%s", detailPageType, detailPageTitle, menuItemTitle)
                // This nav uses a detail: prefix and a playlist-detail suffix, unlike the landing
                // nav of the default state.
                pageNav = String.format("detail:%s:playlist-detail", detailPageType)
                collectionTitle = this.collectionTitle
                collectionType = this.collectionType
                // The first category tag is sent only for personality content with a non-empty tag
                // list; otherwise the value is null.
                pageContentPersonality = if (CategoryType.getCategoryTypeFrom(categoryType) == CategoryType.PERSONALITY) categoryTags?.takeIf { it.isNotEmpty() }?.get(0) else null
            }
        }

        segmentWrapper.doTrackScreen(
                "Detail Page Menu Item",
                Properties().apply {
                    // These arguments are positional, so their order must follow the data class
                    // constructor's parameter order.
                    setCommonScreenProperties(
                            CommonSegmentScreenPropertiesMetricsData(
                                    pageName,
                                    "delta:android:detail",
                                    detailPageMenuItem,
                                    detailPageSeason,
                                    pageRefers,
                                    pageNav
                            )
                    )

                    setSegmentProperty("page_collection_title", collectionTitle)
                    setSegmentProperty("page_collection_type", collectionType)
                    setSegmentProperty("page_content_personality", pageContentPersonality)
                }
        )
    }
}
