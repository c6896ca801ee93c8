/*
 * Tests the upcoming programme overlay's view model with a profile stub and a content service
 * stub, using details built by the home row's own item view model. A test builds the overlay from
 * those details with a chosen favourites result and a chosen show screen, then checks the texts,
 * the reminder call, the navigation state and the favourite stream. Trampoline schedulers make the
 * favourite lookups finish before the test reads them.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.content.Context
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The upcoming programme overlay a home row opens: its texts, the reminder, the way to the show and its favourite state. */
@RunWith(RobolectricTestRunner::class)
class UpcomingProgramOverlayTest {

    /**
     * The application whose resources supply the expected strings.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = StringProviderImpl(context, { context.getSharedPreferences("overlay-test", Context.MODE_PRIVATE) }, context.resources)
    /**
     * Despite its name, this supplies trampoline schedulers that run every step on the calling
     * thread.
     */
    private val now = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }
    /**
     * Records the id passed to each addReminder call.
     */
    private val reminders = mutableListOf<String>()

    /**
     * The favourites result is chosen by each test. A successful empty list, a matching entry or
     * an error each lead to a different favourite state.
     */
    private fun profile(favorites: Single<List<FavoriteItemDto>>) = fake<ProfileManager>(
        "getFavorites" to { _ -> favorites },
        "addReminder" to { args -> reminders.add(args[0] as String) }
    )

    /**
     * Only getDetailScreen is expected. A call to getUpNext throws and fails the test.
     */
    private fun screens(screen: Single<CategoryDetailsScreen>) = object : ContentService {
        override fun getDetailScreen(seriesDetailUrl: String?) = screen
        override fun getUpNext(upNextUrl: String?) = throw UnsupportedOperationException()
    }

    /**
     * Builds the details the way a home row does, so the tests cover what the row hands to the
     * overlay.
     */
    private fun episodeFromAHomeRow(): UpcomingProgramDetailsModel {
        val item = UpcomingProgramCollectionItem(
            title = "Pilot", seriesName = "The Show", videoType = "fullEpisode", seriesType = "series",
            seasonNumber = 2, episodeNumber = 5, displaySeasonEpisodeMetaData = true, rating = "TV-14",
            showCode = "the-show", detailScreenUrl = "http://127.0.0.1/screens/the-show", startDate = Date()
        )
        // The row's detailsNavigationArgs are the model the overlay receives.
        return UpcomingProgramCollectionItemViewModel(item, 640, strings, DateFormatter(DateProvider.SYSTEM, strings), DisplayTemplate.UNKNOWN)
            .detailsNavigationArgs
    }

    /**
     * A new overlay for each case, since every input is fixed when it is built.
     */
    private fun overlay(details: UpcomingProgramDetailsModel, favorites: Single<List<FavoriteItemDto>>, screen: Single<CategoryDetailsScreen>) =
        UpcomingProgramOverlayDetailsViewModel(details, profile(favorites), screens(screen), now)

    /**
     * A row's episode is shown under its series, sets its reminder by show code, and leads to the
     * series through its detail url.
     */
    @Test
    fun anUpcomingEpisodeShowsItsSeriesRemindsOfItsShowAndLeadsToTheSeries() {
        val details = episodeFromAHomeRow()
        val overlay = overlay(details, Single.just(emptyList()), Single.just(CategoryDetailsScreen()))

        // The series name with season 2 and episode 5 gives "The Show S2 E5", and the episode
        // title moves to the subtitle.
        assertEquals("The Show S2 E5", overlay.title)
        assertEquals("Pilot", overlay.subtitle)
        // The rating is the only metadata shown for this item.
        assertEquals("TV-14", overlay.metaData)
        assertTrue(overlay.canSetReminder())
        overlay.remindUserOfUpcomingProgram()
        // The reminder is set by the item's show code.
        assertEquals(listOf("the-show"), reminders)

        // The cast fails unless navigation to the show is enabled.
        val toShow = overlay.navigationState as UpcomingProgramOverlayDetailsViewModel.ShowNavigationState.Enabled
        assertEquals("Go to series", toShow.buttonLabel)
        // The navigation bundle carries the series type under the key "series type".
        assertEquals("series", toShow.navigationArgs!!.getString("series type"))
        // An empty detail url disables navigation to the show.
        assertEquals(UpcomingProgramOverlayDetailsViewModel.ShowNavigationState.Disabled,
            overlay(details.copy(detailScreenUrl = ""), Single.just(emptyList()), Single.just(CategoryDetailsScreen())).navigationState)
    }

    /**
     * The favourite state needs both the show's favoritable item and the profile's favourites. A
     * failed lookup leaves the button with no state.
     */
    @Test
    fun theFavouriteButtonFollowsTheProfilesFavouritesOfTheShowAndStaysHiddenWhenALookupFails() {
        val details = episodeFromAHomeRow()
        // The show screen declares a favoritable series with id "the-show", which matches the
        // item's show code.
        val show = CategoryDetailsScreen(favoritableItems = listOf(FavoritableItem(type = "series", id = "the-show")))

        // The favourites contain the same id and type, so exactly one state arrives and it marks
        // the show as a favourite.
        val favorited = overlay(details, Single.just(listOf(FavoriteItemDto("the-show", "series"))), Single.just(show))
            .favoritingState.test().assertValueCount(1).values().single()
        assertTrue(favorited.isFavoritable)
        assertEquals(true, favorited.isFavoriteValue())

        // Empty favourites give a single state in which the show is not a favourite.
        val notYet = overlay(details, Single.just(emptyList()), Single.just(show)).favoritingState.test().values().single()
        assertEquals(false, notYet.isFavoriteValue())

        // A failing favourites lookup emits nothing and still completes, so the error does not
        // reach the subscriber.
        overlay(details, Single.error(IllegalStateException("offline")), Single.just(show)).favoritingState.test()
            .assertNoValues().assertComplete()
        // Without a show code, no reminder can be set.
        assertFalse(overlay(details.copy(showCode = ""), Single.just(emptyList()), Single.just(show)).canSetReminder())
    }
}
