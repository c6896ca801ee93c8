package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PageSource
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import java.util.Locale

/**
 * Puts [value] as text under [key], lower case unless [toLowerCase] is false. A null value leaves
 * the key out.
 */
fun Properties.setSegmentProperty(key: String, value: Any?, toLowerCase: Boolean = true) {
    val text = value?.toString() ?: return
    put(key, if (toLowerCase) text.lowercase(Locale.ROOT) else text)
}

/**
 * Copies one player event property. With [useCustomClassAndValueLabels] the value goes through
 * [setSegmentProperty]; without, it is sent exactly as the player gave it (as ID3 tags must be).
 */
fun Properties.setSpecificSegmentProperty(key: String, value: Any?, useCustomClassAndValueLabels: Boolean) {
    when {
        value == null -> Unit
        useCustomClassAndValueLabels -> setSegmentProperty(key, value)
        else -> put(key, value)
    }
}

/**
 * The page properties of a tracked screen, as written (titles keep their case).
 */
fun Properties.setCommonScreenProperties(data: CommonSegmentScreenPropertiesMetricsData) {
    setSegmentProperty("page_name", data.pageName, toLowerCase = false)
    setSegmentProperty("page_channel", data.pageChannel, toLowerCase = false)
    setSegmentProperty("page_detail_menu_item", data.detailPageMenuItem, toLowerCase = false)
    setSegmentProperty("page_detail_season", data.detailPageSeason, toLowerCase = false)
    setSegmentProperty("page_detail_title", data.detailPageTitle, toLowerCase = false)
    setSegmentProperty("page_nav", data.pageNav, toLowerCase = false)
    setSegmentProperty("page_hierarchy", data.pageHierarchy, toLowerCase = false)
    setSegmentProperty("page_url", data.pageUrl, toLowerCase = false)
    setSegmentProperty("page_title", data.pageTitle, toLowerCase = false)
    setSegmentProperty("page_header", data.pageHeader, toLowerCase = false)
    setSegmentProperty("page_view", data.pageView, toLowerCase = false)
    setSegmentProperty("content_channel", data.contentChannel, toLowerCase = false)
    setSegmentProperty("page_detail", data.pageDetail, toLowerCase = false)
}

/**
 * Writes the trait with "" standing in for a null or empty value, as [gateTrait] does.
 */
fun Traits.gateTrait(key: String, value: String?) {
    put(key, if (value.isNullOrEmpty()) "" else value)
}

/** The page_start_source value: the source's name, or "no source" when there is none. */
fun PageSource?.getSegmentPageSource(): String =
    this?.sourceName?.takeIf { it.isNotEmpty() } ?: "no source"

@JvmName("segmentPageSourceOf")
fun getSegmentPageSource(source: PageSource?): String = source.getSegmentPageSource()

/** The page_error_type value: the type's text, or "no error type". */
fun ErrorType?.getPageErrorType(): String = this?.errorType ?: "no error type"

@JvmName("pageErrorTypeOf")
fun getPageErrorType(errorType: ErrorType?): String = errorType.getPageErrorType()

/** The page_action_type value, e.g. "up next" for UP_NEXT, or "no action type". */
fun PageActionType?.getSegmentPageActionType(): String =
    this?.name?.lowercase(Locale.ROOT)?.replace('_', ' ') ?: "no action type"

@JvmName("segmentPageActionTypeOf")
fun getSegmentPageActionType(actionType: PageActionType?): String = actionType.getSegmentPageActionType()
