package com.privoza.delta.view.badge.source

import com.privoza.delta.view.badge.Badge
import io.reactivex.Flowable

/**
 * The badges an item shows over time, e.g. upcoming, a countdown, then live.
 */
interface BadgeSource {
    val badgeStream: Flowable<Badge>
}
