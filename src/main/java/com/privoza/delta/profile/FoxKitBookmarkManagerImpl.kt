/*
 * Keeps an in-memory map of video bookmarks keyed by id, loaded from the profile service and
 * changed locally. fetchBookmarks reads the current account's profile id once, requests that
 * profile's bookmarks, converts them to a map and publishes it through a relay. getBookmark,
 * getBookmarkCount and notifyOnUpdate read that relay, while addBookmark and clearBookmarks
 * publish a replacement map.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.BookmarkRefreshRule
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.login.NewBookmark
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

@ApplicationScope
class FoxKitBookmarkManagerImpl @Inject constructor(
        private val profileApi: FoxKitProfileApiRxWrapper,
        private val profileAccount: ProfileAccountInteractor
) : FoxKitBookmarkManager, VideoBookmarkManager {

    /**
     * Starts with an empty map, so lookups before the first fetch return VideoBookmark.EMPTY and
     * the count is 0. Each update publishes a whole new map instead of changing the current one.
     */
    private val bookmarksRelay: BehaviorRelay<Map<String, VideoBookmark>> = BehaviorRelay.createDefault<Map<String, VideoBookmark>>(mapOf())

    override fun fetchBookmarks(): Completable {
        // firstOrError takes only the current account state, and the Completable fails if that
        // stream completes empty. On any failure the relay keeps its previous map.
        return profileAccount.accountState.firstOrError()
                .map { GetBookmarkRequest.Builder().apply { setProfileId(it.profileId) }.create() }
                .flatMap(profileApi::fetchBookmarks)
                .map(::convertBookmarkResponse)
                .doOnSuccess { bookmarksRelay.accept(it) }
                .ignoreElement()
    }

    /**
     * A null list gives an empty map. For each entry, a missing uid becomes an empty id, missing
     * time or percent becomes 0, and a missing update time becomes now. With duplicate uids, toMap
     * keeps the later entry.
     */
    private fun convertBookmarkResponse(response: GetBookmarksResponse): Map<String, VideoBookmark> {
        return response.bookmarkDetails
                ?.map {
                    val id = it.uid.orEmpty()
                    val bookmarkTime = it.bookmarkTime?.toLong() ?: 0L
                    val percentWatched = it.percentWatched ?: 0
                    val bookmarkUpdated = it.bookmarkUpdated?.let { Date(it) } ?: Date()
                    id to VideoBookmark(id, bookmarkTime, percentWatched, bookmarkUpdated)
                }?.toMap()
                .orEmpty()
    }

    /**
     * A null id and an id with no entry both give VideoBookmark.EMPTY.
     */
    override fun getBookmark(id: String?): VideoBookmark {
        return bookmarksRelay.value?.let { bookmarks ->
            id?.let { bookmarks[id] }
        } ?: VideoBookmark.EMPTY
    }

    override fun addBookmark(bookmark: VideoBookmark) {
        // Copies the current map so the published map is never changed in place. A bookmark with
        // an existing id replaces the earlier entry.
        val bookmarkMap = bookmarksRelay.value?.toMutableMap()
                ?: mutableMapOf()
        bookmarkMap[bookmark.id] = bookmark
        bookmarksRelay.accept(bookmarkMap)
        // The profile service keeps it too, for the next fetch; a failure is only logged.
        profileAccount.createBookmark(NewBookmark(bookmark.id, bookmark.timeInSecs.toFloat())).subscribe({}, { Timber.e(it) })
    }

    override fun awaitBookmark(id: String?): Single<VideoBookmark> {
        return Single.just(VideoBookmark.EMPTY)
    }

    override fun clearBookmarks() {
        bookmarksRelay.accept(mapOf())
    }

    override fun getBookmarkCount(): Int {
        return bookmarksRelay.value?.size ?: 0
    }

    override fun addPendingBookmark(id: String) {}

    override fun getBookmarkRevisionCount(): Int {
        return -1
    }

    override fun getLastUpdatedBookmark(): VideoBookmark {
        return VideoBookmark.EMPTY
    }

    /**
     * Being a BehaviorRelay, it sends new subscribers the current map at once, then each later
     * replacement.
     */
    override fun notifyOnUpdate(): Observable<Map<String, VideoBookmark>> = bookmarksRelay

    override fun onRevisionCountUpdated(): BehaviorRelay<Int> {
        return BehaviorRelay.create()
    }

    override fun onVideoBookmarkUpdated(): PublishRelay<VideoBookmark> {
        return PublishRelay.create()
    }

    override fun removeBookmark(id: String) {}

    override fun shouldUpdateUi(bookmark: VideoBookmark): Boolean {
        return true
    }

    override fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule) {}

    override fun updateLastKnownBookmark(uId: String) {}
}
