package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.annotation.VisibleForTesting
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.ShowItem

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val SPACE_SEPARATOR = " "

/**
 * Middle dot with a space on each side, placed between metadata fields.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val METADATA_SEPARATOR = " · "

const val DEFAULT_BOOKMARK_VALUE = 0L

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EMPTY_STRING = ""

private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"

// Series type of the first show item in the "showBranding" panel, or "unknown"
internal fun DetailScreen?.getTemplateType() = this?.panels?.members?.firstOrNull { it.panelType == "showBranding" }?.items?.members?.filterIsInstance(ShowItem::class.java)?.firstOrNull()?.seriesType ?: "unknown"

/**
 * Falls back to "unknown" when the screen or its category type is null, the same default the
 * DetailScreen variant uses.
 */
internal fun CategoryDetailsScreen?.getTemplateType() = this?.categoryType ?: "unknown"
