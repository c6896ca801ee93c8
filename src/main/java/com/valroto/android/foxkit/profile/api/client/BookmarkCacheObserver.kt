package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse

/**
 * Told when the cached bookmarks change: rows were added or removed.
 */
interface BookmarkCacheObserver {

    /**
     * @param bookmarks the added bookmarks when the cache grew, otherwise all cached bookmarks
     */
    fun observe(bookmarks: List<CreateBookmarkResponse>)
}
