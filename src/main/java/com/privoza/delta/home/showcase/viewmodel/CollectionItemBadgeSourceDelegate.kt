/*
 * Maps an item's type to a badge source each time the property is read.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.view.badge.source.BadgeSource
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.createLiveTypeFactory

/**
 * Live, upcoming and countdown items show the upcoming, countdown and live badges; other items show none.
 */
class CollectionItemBadgeSourceDelegate(private val item: CollectionItem) : BadgeSourceDelegate {
    /**
     * A getter, not a stored value: each read asks the item for its type again and builds a new
     * CollectionItemBadgeSource for any of the three live-like types.
     */
    override val badgeSource: BadgeSource?
        get() = when (item.getCollectionItemType()) {
            is CollectionItemType.Live, is CollectionItemType.Upcoming, is CollectionItemType.Countdown -> CollectionItemBadgeSource(createLiveTypeFactory(), item)
            else -> null
        }
}
