/*
 * Turns a collection item's start time into a stream of badges. A start further away than the
 * item's offset gives a single upcoming badge. A start inside that window gives a countdown
 * ticking every second that finishes on a live badge. Items with no start date, or whose start has
 * passed, get a live badge straight away.
 */
package com.privoza.delta.view.badge.source

import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.CountdownBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class CountdownBadgeFactory(
        private val dateProvider: DateProvider,
        private val scheduler: Scheduler
) : CollectionItemBadgeFactory {

    override fun createBadgeStream(item: CollectionItem): Flowable<Badge> {
        val startDate = item.startDate
        if (startDate != null) {
            // A missing offset counts as zero, so any start still in the future is upcoming.
            val startDateOffsetMillis = item.startDateOffsetMillis ?: 0L
            val timeUntilStart = startDate.time - dateProvider.currentTimeMillis

            if (timeUntilStart > startDateOffsetMillis) {
                return Flowable.just(UpcomingBadge())
            } else if (timeUntilStart >= 1L) {
                // Ticks are offset by the sub-second remainder. With 2500 ms left, startWith emits
                // 0m2s; after 500 ms tick 0 gives 1500 (0m1s); after another second tick 1 gives
                // 500, which is live, and takeUntil completes the stream.
                return Flowable.interval(timeUntilStart % 1000, 1000L, TimeUnit.MILLISECONDS, scheduler)
                        .map { it + 1L }
                        .map { timeUntilStart - it * 1000 }
                        .map { createCountdownBadge(it) }
                        .takeUntil { badge -> badge is LiveBadge }
                        .startWith(createCountdownBadge(timeUntilStart))
            }
        }
        return Flowable.just(LiveBadge())
    }

    /**
     * At one second or less the item counts as live. Otherwise hours are dropped: 3,725,000 ms
     * gives 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds.
     */
    private fun createCountdownBadge(timeUntilStart: Long): Badge = if (timeUntilStart <= 1000L) {
        LiveBadge()
    } else {
        CountdownBadge(
                minutes = TimeUnit.MILLISECONDS.toMinutes(timeUntilStart) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeUntilStart)),
                seconds = TimeUnit.MILLISECONDS.toSeconds(timeUntilStart) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeUntilStart))
        )
    }
}
