package com.privoza.delta.profile

import io.reactivex.Completable

/**
 * The profile's bookmarks as the profile service keeps them.
 */
interface FoxKitBookmarkManager {

    /** Loads the current profile's bookmarks from the service in place of those held. */
    fun fetchBookmarks(): Completable
}
