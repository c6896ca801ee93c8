/*
 * Chooses a promo's badge source from its kicker and from whether its video is live, reading both
 * on each access so the result follows the kicker delegate's current value.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.view.badge.source.BadgeSource
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.createLiveTypeFactory

/**
 * A promo for a live video shows the live badges, unless a kicker already labels it.
 */
class PromoBadgeSourceDelegate(
    private val item: PromoCollectionItem,
    private val kickerDelegate: KickerDelegate
) : BadgeSourceDelegate {
    /**
     * Both conditions must hold: the kicker is null or whitespace only, and the video is live. For
     * example, kicker "New" on a live video gives null, and a blank kicker on a video that is not
     * live also gives null.
     */
    override val badgeSource: BadgeSource?
        get() = if (kickerDelegate.kicker.isNullOrBlank() && item.videoItem.isLive()) {
            CollectionItemBadgeSource(createLiveTypeFactory(), item)
        } else {
            null
        }
}
