/*
 * Holds VideoItems in memory by key, with a timestamp recorded for each save so that old entries
 * can be trimmed. saveVideo stores an item only when validate passes every rule, and each rule
 * receives this cache as well as the video. trim uses the timestamps to drop entries older than
 * maxAge, and clear empties both the map and the timestamps.
 */
package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.schedulers.Timed
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class DataManagerVideoCache(
    private val videos: MutableMap<String, VideoItem> = mutableMapOf(),
    override val rules: Set<VideoCacheRule> = defaultCacheRules(),
    //timers for cache items to be able trim old items
    private val cacheTimer: MutableSet<Timed<String>> = mutableSetOf(),
    //age of the oldest item allowed
    private val maxAge: Long = defaultCacheMaxAgeMillis
) : VideoCache {
    override fun clear() {
        videos.clear()
        cacheTimer.clear()
        Timber.tag("VideoCache").d("clearing entire cache")
    }

    override fun trim() {
        var itemDropped = false
        // Walks the timers in set order, which for the default mutableSetOf is insertion order
        // with the oldest first. Despite its name, itemDropped becomes true at the first entry
        // within maxAge, and every later timer is then kept unchecked. Example with a maxAge of
        // 30000 ms and timers aged 45000, 31000 and 10000 ms: the first two are removed along with
        // their videos, and the third stops the scan.
        cacheTimer.retainAll {
            if (!itemDropped) {
                itemDropped = (System.currentTimeMillis() - it.time(TimeUnit.MILLISECONDS)) <= maxAge
                if (!itemDropped) {
                    videos.remove(key = it.value())
                    Timber.tag("VideoCache").d("Dropping cached video for key: %s", it.value())
                }
                itemDropped
            } else {
                true
            }
        }
    }

    override fun containsVideo(item: VideoItem): Boolean {
        // Scans every stored value using VideoItem equality, so the cost grows with the cache
        // size.
        return videos.containsValue(value = item)
    }

    override fun saveVideo(key: String, video: VideoItem, isLive: Boolean) {
        Timber.tag("VideoCache").d("Going to save video. Cache currently contains %s items.", videos.size)
        if (validate(video, isLive)) {
            Timber.tag("VideoCache").d("Caching video for key: %s", key)
            videos[key] = video
            cacheTimer.add(Timed(key, System.currentTimeMillis(), TimeUnit.MILLISECONDS))
        }
    }

    override fun getVideo(key: String): VideoItem? {
        return videos[key]
    }


    override fun validate(video: VideoItem, isLive: Boolean): Boolean {
        // With no rules every video passes. Otherwise the loop returns false at the first failing
        // rule, and the later rules are not run.
        return if (rules.isNotEmpty()) {
            for (rule in rules) {
                if (!rule.check(this, video, isLive)) {
                    return false
                }
            }
            true
        } else {
            true
        }
    }
}
