/*
 * Shared helpers for the model adaptation tests. One is a read-only bookmark manager over a fixed
 * map. The other is a panel parser that uses the JSON parser from the test application's common
 * component.
 */
package com.privoza.delta.modeladaptation

import com.privoza.delta.common.BookmarkRefreshRule
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.model.shared.ScreenPanel
import org.robolectric.RuntimeEnvironment

/** Bookmarks given up front, looked up by id: all that the adapters ask of the bookmark manager. */
class GivenBookmarks(private val bookmarks: Map<String, VideoBookmark> = emptyMap()) : VideoBookmarkManager {
    /**
     * A missing or null id gives VideoBookmark.EMPTY instead of null, so adapters always receive a
     * bookmark object.
     */
    override fun getBookmark(id: String?) = bookmarks[id] ?: VideoBookmark.EMPTY
    override fun getBookmarkCount() = bookmarks.size
    /**
     * Returns the bookmark with the latest dateModified. An empty map gives EMPTY.
     */
    override fun getLastUpdatedBookmark() = bookmarks.values.maxByOrNull { it.dateModified } ?: VideoBookmark.EMPTY
    /**
     * Emits the whole map once, then completes, because the bookmarks never change.
     */
    override fun notifyOnUpdate() = io.reactivex.Observable.just(bookmarks)
    override fun awaitBookmark(id: String?) = io.reactivex.Single.just(getBookmark(id))
    /**
     * Never asks for a UI update, and the revision count stays at 0 for both the getter and the
     * relay.
     */
    override fun shouldUpdateUi(bookmark: VideoBookmark) = false
    override fun getBookmarkRevisionCount() = 0
    override fun onRevisionCountUpdated() = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(0)
    override fun onVideoBookmarkUpdated() = com.jakewharton.rxrelay2.PublishRelay.create<VideoBookmark>()
    /**
     * Every mutating call throws, so an adapter that tries to change bookmarks fails the test
     * instead of silently altering the given set.
     */
    override fun addBookmark(bookmark: VideoBookmark) = unchanged()
    override fun clearBookmarks() = unchanged()
    override fun addPendingBookmark(id: String) = unchanged()
    override fun removeBookmark(id: String) = unchanged()
    override fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule) = unchanged()
    override fun updateLastKnownBookmark(uId: String) = unchanged()
    /**
     * The Nothing return type lets this one helper serve as the body of mutators with any return
     * type.
     */
    private fun unchanged(): Nothing = throw UnsupportedOperationException("the given bookmarks don't change")
}

/** A screen panel as the app reads it from the content API, from its JSON. */
fun panel(json: String): ScreenPanel =
    getCommonComponent(RuntimeEnvironment.getApplication() as NetworkTestApp).jsonParser.fromJson(json, ScreenPanel::class.java)!!
