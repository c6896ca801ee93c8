/*
 * Builds the favorites view model through FavoritesFactory from a profile manager, the user's
 * current favorites, the item's favorites and a scheduler provider. The profile manager records
 * the two list arguments of each updateFavorites call and answers with either a value or an error.
 * The ui scheduler is trampoline, so the answer is handled on the test thread. This lets each test
 * read isFavoriteValue and updates straight after saveFavorite or removeFavorite.
 */
package com.privoza.delta.favorites

import com.privoza.delta.authentication.fake
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An item's favorite state: what the profile already holds, and toggling it through the profile service. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private val show = FavoriteItemDto("show-1", "series")
    /**
     * Only the provider's ui method is given. It answers Schedulers.trampoline(), which runs the
     * work on the calling thread.
     */
    private val schedulers = fake<SchedulerProvider>("ui" to { _ -> Schedulers.trampoline() })
    /**
     * Holds one pair per updateFavorites call, in call order. The assertions show that a save
     * sends the item's favorites as the first list and a remove sends them as the second.
     */
    private val updates = mutableListOf<Pair<List<*>, List<*>>>()

    private fun profile(fails: Boolean = false): ProfileManager = fake("updateFavorites" to { args ->
        updates += (args[0] as List<*>) to (args[1] as List<*>)
        // When fails is set, the Observable errors, and the view model is expected to put the
        // state back.
        if (fails) Observable.error<ProfileManager>(IllegalStateException("refused")) else Observable.just(fake<ProfileManager>())
    })

    /**
     * items may be null. The last assertion of the first test shows that a null list makes the
     * item not favoritable.
     */
    private fun viewModel(manager: ProfileManager, userFavorites: List<FavoriteItemDto>, items: List<FavoriteItemDto>?) =
        FavoritesFactory().produceFavoritesViewModel(manager, userFavorites, items, schedulers).create(FavoritesViewModel::class.java)

    @Test
    fun anItemIsFavoritedWhenTheProfileHoldsAnyOfItsFavorites() {
        val other = FavoriteItemDto("show-2", "series")
        // show is one of two profile favorites and is enough to read as favorited; with only other
        // it reads false.
        assertEquals(true, viewModel(profile(), listOf(other, show), listOf(show)).isFavoriteValue())
        assertEquals(false, viewModel(profile(), listOf(other), listOf(show)).isFavoriteValue())
        assertFalse(viewModel(profile(), listOf(show), null).isFavoritable)
    }

    @Test
    fun togglingSendsTheItemsAndARefusalPutsTheStateBack() {
        val saved = viewModel(profile(), emptyList(), listOf(show))
        // alertOnFavorite is false here; the later saves use the default.
        saved.saveFavorite(alertOnFavorite = false)
        assertEquals(true, saved.isFavoriteValue())
        assertEquals(listOf(show) to emptyList<FavoriteItemDto>(), updates.last())

        saved.removeFavorite()
        assertEquals(false, saved.isFavoriteValue())
        assertEquals(emptyList<FavoriteItemDto>() to listOf(show), updates.last())

        // This view model's save gets the IllegalStateException, so isFavoriteValue ends false, as
        // before the save.
        val refused = viewModel(profile(fails = true), emptyList(), listOf(show))
        refused.saveFavorite()
        assertEquals(false, refused.isFavoriteValue())
    }

    @Test
    fun anItemWithNoFavoritesSendsNothing() {
        // With no item favorites, saveFavorite makes no updateFavorites call and the state stays
        // false.
        val none = viewModel(profile(), emptyList(), emptyList())
        none.saveFavorite()
        assertTrue(updates.isEmpty())
        assertEquals(false, none.isFavoriteValue())
    }
}
