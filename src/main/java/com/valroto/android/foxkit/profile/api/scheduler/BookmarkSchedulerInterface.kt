package com.valroto.android.foxkit.profile.api.scheduler

import com.valroto.android.foxkit.core.response.EmptyStateInfo

/**
 * Returning null keeps the bookmark time already set on the request.
 */
interface BookmarkSchedulerInterface<T: EmptyStateInfo> : BaseBookmarkSchedulerInterface<T> {
    /**
     * Provide playhead bookmark time to be used in bookmark scheduler if supported
     *
     * @param uid a [String] of entity uid
     * @return an [Int] of playhead bookmark time in seconds
     */
    fun getPlayheadInSeconds(uid: String): Int?
}
