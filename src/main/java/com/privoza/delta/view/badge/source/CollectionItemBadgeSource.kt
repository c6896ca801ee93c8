package com.privoza.delta.view.badge.source

import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class CollectionItemBadgeSource(
    private val factory: CollectionItemBadgeFactory,
    private val item: CollectionItem
) : BadgeSource {
    override val badgeStream: Flowable<Badge>
        get() = factory.createBadgeStream(item)
}

/**
 * Badges for live programming: upcoming, then a countdown, then live, on the system clock.
 */
fun createLiveTypeFactory(): CollectionItemBadgeFactory = CountdownBadgeFactory(DateProvider.SYSTEM, Schedulers.computation())
