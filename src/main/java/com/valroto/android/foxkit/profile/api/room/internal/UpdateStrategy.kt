/*
 * Keeps in-memory copies of the bookmark and favorite rows by observing Room LiveData, writes
 * server responses into the database through the repositories, and answers lookups only from those
 * copies. Writes and reads meet through the database: an insert call adapts each item and hands it
 * to performDatabaseOperation, and the DAO LiveData then emits the new table contents, which
 * replace the cached list. Bookmark emissions are also diffed against the previous cache so a
 * registered BookmarkCacheObserver receives the changed rows. Until the first emission arrives,
 * both getters return empty lists.
 */
package com.valroto.android.foxkit.profile.api.room.internal

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.profile.api.client.BookmarkCacheObserver
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.foxkit.profile.api.room.repository.FavoriteRepositoryInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateStrategy(private val context: Context) : Updater, LifecycleObserver {

    /**
     * Optional listener for bookmark changes; while it is null, emissions still refresh the cache
     * but nobody is notified.
     */
    private var bookmarkCacheObserver: BookmarkCacheObserver? = null
    /**
     * Last emitted bookmark rows, replaced wholesale on each emission and used as the baseline for
     * the next diff.
     */
    private var bookmarkEntities : List<BookmarkEntity> = emptyList()
    private var favoriteEntities : List<FavoriteEntity> = emptyList()

    internal fun setBookmarkObserver(observer: BookmarkCacheObserver?) {
        this.bookmarkCacheObserver = observer
    }

    init {
            //Runs once per instance: keeps the cached bookmarks and favorites in sync with the database
            CoroutineScope(Dispatchers.Main).launch {
                // Observing on the main dispatcher because LiveData.observe must be called on the
                // main thread; ProcessLifecycleOwner keeps these observers for the life of the
                // process.
                val bookmarkObservableLiveData = BookmarkRepositoryInterface.get(context).bookmarksDao.getBookmarksLiveData
                bookmarkObservableLiveData
                    .observe(ProcessLifecycleOwner.get()) { entities: List<BookmarkEntity> ->
                        val isDataChanged = isDataChanged(bookmarkEntities, entities)
                        val updatedBookmarks = mutableListOf<CreateBookmarkResponse>()
                        // Only a growing list is reduced to its new rows; otherwise every current
                        // row is sent. Example: cache [A, B], emission [A, B, C] gives [C];
                        // emission [A] gives [A].
                        val targetEntities = if (entities.size > bookmarkEntities.size) entities.toSet().minus(bookmarkEntities.toSet()).toList() else entities
                        for (i in targetEntities.indices) {
                            updatedBookmarks.add(adapt(targetEntities[i]))
                        }
                        // Assigned only after the diff and the changed-rows list, since both
                        // compare against the previous cache.
                        bookmarkEntities = entities
                        if (isDataChanged) {
                            //Om det finns en Observer(har from blivit observad) ska den anropas
                            bookmarkCacheObserver?.let { observer ->
                                observer.observe(updatedBookmarks)
                            }
                        }
                    }

                // Favorites are cached without any diff or notification.
                val favoriteObservableLiveData = FavoriteRepositoryInterface.get(context).favoritesDao.getFavoritesLiveData
                favoriteObservableLiveData
                    .observe(ProcessLifecycleOwner.get()) { entities: List<FavoriteEntity> ->
                        favoriteEntities = entities
                    }
            }

    }

    /**
     * Returns true when the sizes differ or any row differs, so a same-size edit, such as a changed
     * offset, also notifies the observer.
     */
    private fun isDataChanged(originalEntities: List<BookmarkEntity>, updatedEntities: List<BookmarkEntity>): Boolean {
        // Order also counts: [A, B] against [B, A] fails both size checks but differs by list
        // equality, so it reports a change.
        return (updatedEntities.size > originalEntities.size && updatedEntities.toSet().minus(originalEntities.toSet()).toList().isNotEmpty())
            || (originalEntities.size > updatedEntities.size && originalEntities.toSet().minus(updatedEntities.toSet()).toList().isNotEmpty())
            || originalEntities != updatedEntities
    }

    /**
     * CREATE_BOOKMARK casts the response to CreateBookmarkResponse; every other type is cast to
     * GetBookmarksResponse, so a mismatched pair throws at the cast.
     */
    override fun insertBookmarks(response: EmptyStateInfo, responseType: Enum.ResponseType) {
        when (responseType) {
            Enum.ResponseType.CREATE_BOOKMARK -> BookmarkRepositoryInterface.get(context)
                .performDatabaseOperation(Enum.DatabaseOperation.INSERT, adapt(response as CreateBookmarkResponse))
            else -> {
                (response as GetBookmarksResponse).apply {
                    // A null bookmarkDetails inserts nothing.
                    val targetResponse = (bookmarkDetails ?: emptyList())
                    for (targetItem in targetResponse.indices) {
                        val entity = adapt(targetResponse[targetItem] as CreateBookmarkResponse)
                        // Copies the list-level title, format, offset and totalCount onto each
                        // row, so every stored bookmark carries the page metadata of the response
                        // it came in.
                        entity.apply {
                            title = response.title
                            format = response.format
                            offset = response.offset
                            totalCount = response.totalCount
                        }
                        BookmarkRepositoryInterface.get(context)
                            .performDatabaseOperation(Enum.DatabaseOperation.INSERT, entity)
                    }
                }
            }
        }
    }

    /**
     * CREATE_FAVORITE casts to CreateFavoritesResponse; any other type is cast to
     * GetFavoritesResponse.
     */
    override fun insertFavorites(response: EmptyStateInfo, responseType: Enum.ResponseType) {
        when (responseType) {
            Enum.ResponseType.CREATE_FAVORITE -> (response as CreateFavoritesResponse).apply {
                val targetResponse = favorites
                for (targetItem in targetResponse.indices) {
                    // An item whose favorite is null is passed to the repository as null instead
                    // of being skipped.
                    FavoriteRepositoryInterface.get(context)
                        .performDatabaseOperation(Enum.DatabaseOperation.INSERT, targetResponse[targetItem].favorite?.let { adapt(it) })

                }
            }
            else -> (response as GetFavoritesResponse).apply {
                val targetResponse = favorites
                for (targetItem in targetResponse.indices) {
                    FavoriteRepositoryInterface.get(context).performDatabaseOperation(Enum.DatabaseOperation.INSERT, adapt(targetResponse[targetItem]))
                }
            }
        }
    }

    /**
     * Matches rows whose uid equals contentId. If none match, the whole cache is returned, so an
     * unknown id such as "x" yields every bookmark.
     */
    override fun getBookmarks(contentId: String?): List<BookmarkEntity> {
        val filteredEntities = mutableListOf<BookmarkEntity>()
        bookmarkEntities.forEach {
            if (it.uid == contentId)
                filteredEntities.add(it)
        }
        return filteredEntities.ifEmpty {
            bookmarkEntities
        }
    }

    /**
     * favoriteId is non-null, so the default null contentId never matches and always returns the
     * full cached list.
     */
    override fun getFavorites(contentId: String?) : List<FavoriteEntity>  {


        val filteredEntities = mutableListOf<FavoriteEntity>()
        favoriteEntities.forEach {
            if (it.favoriteId == contentId)
                filteredEntities.add(it)
        }
        return filteredEntities.ifEmpty {
            favoriteEntities
        }

    }
}
