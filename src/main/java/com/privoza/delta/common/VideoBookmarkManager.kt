package com.privoza.delta.common

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Keeps the viewer's video bookmarks by video id. A lookup of an unknown id gives
 * [VideoBookmark.EMPTY].
 */
interface VideoBookmarkManager {

    fun getBookmark(id: String?): VideoBookmark

    fun addBookmark(bookmark: VideoBookmark)

    fun awaitBookmark(id: String?): Single<VideoBookmark>

    fun clearBookmarks()

    fun getBookmarkCount(): Int

    fun addPendingBookmark(id: String)

    fun getBookmarkRevisionCount(): Int

    fun getLastUpdatedBookmark(): VideoBookmark

    /** The bookmarks by id: the current map at once, then each change. */
    fun notifyOnUpdate(): Observable<Map<String, VideoBookmark>>

    fun onRevisionCountUpdated(): BehaviorRelay<Int>

    fun onVideoBookmarkUpdated(): PublishRelay<VideoBookmark>

    fun removeBookmark(id: String)

    fun shouldUpdateUi(bookmark: VideoBookmark): Boolean

    fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule)

    fun updateLastKnownBookmark(uId: String)
}
