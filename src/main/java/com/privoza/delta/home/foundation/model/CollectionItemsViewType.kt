package com.privoza.delta.home.foundation.model

/**
 * How a collection row lays out its items. Stacked grids show only images, so they carry no
 * content badge.
 */
enum class CollectionItemsViewType {
    HORIZONTAL_LIST,
    HORIZONTAL_LIST_FEATURED,
    HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES,
    GRID_STACKED;

    fun shouldBindContentBadge(): Boolean = this != GRID_STACKED
}
