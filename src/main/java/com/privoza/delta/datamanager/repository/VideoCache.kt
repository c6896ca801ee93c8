package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Videos kept by key (a video's refId) for playback to reuse; a video is kept only if every rule
 * lets it.
 */
interface VideoCache {
    val rules: Set<VideoCacheRule>

    fun clear()

    /** Drops the entries older than the cache's maximum age. */
    fun trim()

    fun containsVideo(item: VideoItem): Boolean

    fun saveVideo(key: String, video: VideoItem, isLive: Boolean)

    fun getVideo(key: String): VideoItem?

    fun validate(video: VideoItem, isLive: Boolean): Boolean
}

/**
 * Decides whether a video may be kept in a cache.
 */
fun interface VideoCacheRule {
    fun check(cache: VideoCache, video: VideoItem, isLive: Boolean): Boolean
}

/**
 * A live stream's up-next entries are listings that change as the schedule moves, so they are
 * not kept.
 */
class LiveUpdNextRule : VideoCacheRule {
    override fun check(cache: VideoCache, video: VideoItem, isLive: Boolean): Boolean = !isLive
}
