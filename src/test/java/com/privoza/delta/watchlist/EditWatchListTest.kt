/*
 * Tests the edit-watch-list view model against a fake `ProfileRepository` whose
 * `getFavoriteSeries` and `saveFavoritesItems` answers are set per test. `onCreate` loads the
 * followed shows into `favoriteItems`, `isEmptyState` and `isLoading`. `removeFavoriteItem` saves
 * the show's entitlements through the repository and drops the show from the list only when that
 * save completes. A show with no entitlements is neither saved nor dropped, and a failed load
 * leads to the empty state.
 */
package com.privoza.delta.watchlist

import com.privoza.delta.authentication.fake
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.watchlist.edit.EditWatchListViewModel
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the watch list: loading the followed shows and unfollowing one. */
@RunWith(RobolectricTestRunner::class)
class EditWatchListTest {

    /**
     * An anonymous subclass that reuses `id` for three constructor arguments; `entitlements` may
     * be null.
     */
    private fun show(id: String, entitlements: List<FavoriteItem>?) =
        object : FavoriteableItem(id, "series", id, id, null, entitlements, null, null) {}

    @Test
    fun unfollowingSavesTheShowsEntitlementsAndDropsItFromTheList() {
        // Collects the second argument of each `saveFavoritesItems` call.
        val unfavorited = mutableListOf<Any?>()
        val first = show("s1", listOf(FavoriteItem("s1", "series")))
        val noEntitlements = show("s2", null)
        val repository = fake<ProfileRepository>(
            "getFavoriteSeries" to { _ -> Single.just(listOf(first, noEntitlements)) },
            "saveFavoritesItems" to { args -> unfavorited += args[1]; Completable.complete() }
        )
        // This test goes through `ViewModelFactory.create`; the other tests construct the view
        // model directly.
        val viewModel = ViewModelFactory { EditWatchListViewModel(repository, FavoriteItemAdapter(), ImmediateSchedulers) }
            .create(EditWatchListViewModel::class.java)

        viewModel.onCreate()
        // s2 is removed first; it has null entitlements.
        viewModel.removeFavoriteItem(noEntitlements)
        viewModel.removeFavoriteItem(first)

        // Exactly one save happened, for s1, with its `FavoriteItem` converted to a
        // `FavoriteItemDto`; removing s2 saved nothing.
        assertEquals(listOf(listOf(FavoriteItemDto("s1", "series"))), unfavorited)
        // s2 stays because nothing was saved for it, and s1 is gone after its successful save.
        assertEquals(listOf(noEntitlements), viewModel.favoriteItems().value)
        assertEquals(false, viewModel.isEmptyState().value)
        assertEquals(false, viewModel.isLoading().value)
    }

    @Test
    fun aFailedUnfollowKeepsTheShowInTheList() {
        val first = show("s1", listOf(FavoriteItem("s1", "series")))
        val repository = fake<ProfileRepository>(
            "getFavoriteSeries" to { _ -> Single.just(listOf(first)) },
            "saveFavoritesItems" to { _ -> Completable.error(RuntimeException()) }
        )
        val viewModel = EditWatchListViewModel(repository, FavoriteItemAdapter(), ImmediateSchedulers)

        viewModel.onCreate()
        viewModel.removeFavoriteItem(first)

        // The save error leaves s1 in the list.
        assertEquals(listOf(first), viewModel.favoriteItems().value)
    }

    @Test
    fun aFailedLoadShowsTheEmptyState() {
        val repository = fake<ProfileRepository>("getFavoriteSeries" to { _ -> Single.error<List<FavoriteableItem>>(RuntimeException()) })
        val viewModel = EditWatchListViewModel(repository, FavoriteItemAdapter(), ImmediateSchedulers)

        viewModel.onCreate()

        // A load error shows the empty state, and loading ends as it does after a successful load.
        assertEquals(true, viewModel.isEmptyState().value)
        assertEquals(false, viewModel.isLoading().value)
    }
}
