package com.privoza.delta.datamanager.repository.home

import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData

/**
 * One home category as the home screen shows it: its panels and tracking data, and for a category
 * details screen (a local station's) its custom id and category type.
 */
data class HomeCategoryScreen(
    val trackingData: TrackingData? = null,
    val panels: List<ScreenPanel> = emptyList(),
    val customId: String? = null,
    val categoryType: String? = null
) {
    val isLocalStation: Boolean
        get() = CategoryType.getCategoryTypeFrom(categoryType) == CategoryType.FTS_LOCAL_CHANNEL

    /** A local station's call sign, which its category details screen gives as its custom id. */
    val localStationCallSign: String?
        get() = customId.takeIf { isLocalStation }
}
