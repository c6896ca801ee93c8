/*
 * Drives OnboardingFavoritesViewModel over a fake ProfileRepository that reports one followed
 * series, "followed", and records the arguments it is asked to save. The view model must load the
 * profile's favourites with initPreselectedProfileFavorites before any toggle, because what it
 * sends on save depends on what the profile already followed. saveSelectedFavorites then hands the
 * repository two lists, the picked items first and the unpicked followed ones second.
 */
package com.privoza.delta.onboarding

import com.privoza.delta.authentication.fake
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.redesign.favorites.FavoriteableRecyclerViewItem
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesViewModel
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding favourites step: what the profile follows already, and saving the changes. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFavoritesTest {

    /**
     * The item's own id and its single series FavoriteItem share the same id, so picking or
     * unpicking it maps straight to that id.
     */
    private fun show(id: String) =
        object : FavoriteableItem(id, "series", id, id, null, listOf(FavoriteItem(id, "series")), null, null) {}

    /** The view model of a profile that follows the show "followed"; what it saves goes to [saved]. */
    private fun followingOneShow(saved: MutableList<Any?>): OnboardingFavoritesViewModel {
        // Both arguments of saveFavoritesItems are appended in call order, so after one save
        // [saved] holds the first list and then the second.
        val profile = fake<ProfileRepository>(
            "getFavoriteItems" to { _ -> Single.just(listOf(FavoriteItem("followed", "series"))) },
            "saveFavoritesItems" to { args -> saved += args[0]; saved += args[1]; Completable.complete() }
        )
        val viewModel = OnboardingFavoritesViewModel(fake<FavoritesRepository>(), profile, ImmediateSchedulers)
        // Waiting here loads "followed" as preselected before the test toggles anything; without
        // it, unpicking "followed" would have no followed favourite to remove.
        viewModel.initPreselectedProfileFavorites().blockingAwait()
        return viewModel
    }

    @Test
    fun savingSendsThePickedShowsAndThoseTheProfileFollowedThatWereUnpicked() {
        val saved = mutableListOf<Any?>()
        val viewModel = followingOneShow(saved)

        viewModel.onFavoritedStatusChanged(FavoriteableRecyclerViewItem(show("followed"), isFavorited = false))
        viewModel.onFavoritedStatusChanged(FavoriteableRecyclerViewItem(show("new"), isFavorited = true))
        // "never" was neither followed nor picked, so it is expected in neither saved list.
        viewModel.onFavoritedStatusChanged(FavoriteableRecyclerViewItem(show("never"), isFavorited = false))
        viewModel.saveSelectedFavorites().blockingAwait()

        // Trace: "new" is picked, so it is in the first list; "followed" was followed and is now
        // unpicked, so it is in the second; "never" is dropped.
        assertEquals(listOf(listOf(FavoriteItemDto("new", "series")), listOf(FavoriteItemDto("followed", "series"))), saved)
        // After the toggles only "new" is selected, so the count is 1.
        assertEquals(1, viewModel.onSelectedFavoritesCountChangedEvent.value)
    }

    @Test
    fun unpickingAShowTheProfileFollowsThroughItsEntitlementSendsItsRemoval() {
        val saved = mutableListOf<Any?>()
        val viewModel = followingOneShow(saved)
        // The item's own id is "show-1", but its one FavoriteItem is "followed", which the profile
        // follows.
        val show = object : FavoriteableItem("show-1", "series", "Show", "show-1", null, listOf(FavoriteItem("followed", "series")), null, null) {}

        viewModel.onFavoritedStatusChanged(FavoriteableRecyclerViewItem(show, isFavorited = false))
        viewModel.saveSelectedFavorites().blockingAwait()

        // Nothing was picked, so the first list is empty. The removal names "followed", matched
        // through the item's FavoriteItem list and not through its own id.
        assertEquals(listOf(emptyList<FavoriteItemDto>(), listOf(FavoriteItemDto("followed", "series"))), saved)
    }
}
