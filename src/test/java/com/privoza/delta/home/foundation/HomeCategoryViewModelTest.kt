/*
 * Tests the home tab view model against a replacement server: the first test pulls the first tab's
 * rows from the server's home screen and hands them to a stubbed repository, and the second feeds
 * visible rows in and checks the job that leaving the screen schedules. Each call to viewModel
 * builds a fresh model, and it reads the current value of screen when that model loads. So a test
 * sets screen before building a model. Both tests collect scheduled jobs in one list.
 */
package com.privoza.delta.home.foundation

import android.net.Uri
import androidx.work.WorkRequest
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.fake
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/** A home tab's rows: loaded from its screen, an error when the screen has none, and the rows it showed reported when the home tab is left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class HomeCategoryViewModelTest {

    /**
     * Serves the network fixtures. Its base address and config are used to start the test app
     * before each test.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * The app's network component only works after startWithTheServersConfig has run, so it is
     * read lazily inside the tests.
     */
    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    /**
     * Collects every job request the data collector hands to its scheduler stub. An empty list
     * means no report was scheduled.
     */
    private val jobs = mutableListOf<JobRequest>()
    /**
     * Read each time the repository stub answers getHomeCategoryScreen, so a test swaps it before
     * building the next view model.
     */
    private var screen = HomeCategoryScreen()

    /**
     * Runs before each test, so the server config is in place before the first network call.
     */
    @Before
    fun startWithTheServersConfig() {
        app.startWithConfig(server.base, server.config())
    }

    /**
     * Trampoline schedulers run every Rx step on the calling thread, so a result is ready as soon
     * as the call that starts it returns.
     */
    private val sync = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }
    /**
     * Unconfined dispatchers run coroutines inline up to their first suspension, which lets the
     * data collector's work finish before the test's next line.
     */
    private val inline = object : CoroutineDispatcherProvider {
        override fun main() = Dispatchers.Unconfined
        override fun default() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
        override fun unconfined() = Dispatchers.Unconfined
    }

    /**
     * Builds a fresh view model for one tab, with the repository, the categories cache and the
     * telemetry objects all wired to the same stubs.
     */
    private fun viewModel(tabId: String): HomeCategoryViewModel {
        // Blocks until the network manager exists, so the repository stub can return it
        // synchronously.
        val networkManager = app.networkComponent.networkManager.blockingGet()
        // Answers only the three calls a tab load needs. Any other member returns null.
        val repository = fake<HomeScreenRepository> { name, _ ->
            when (name) {
                "getNetworkManager" -> Single.just(networkManager)
                "getHomeScreenConfig" -> Single.just(HomeScreenConfig(0))
                "getHomeCategoryScreen" -> Single.just(screen)
                else -> null
            }
        }
        // The telemetry provider is shared by the start-up tracker and the navigation metrics, so
        // both report through the same instance.
        val telemetry = TelemetryProvider(TestBuildConfig, FoxKitTelemetryProvider, TelemetryCommonAttributes(app, fake { _, _ -> null }, fake { _, _ -> null }, TestBuildConfig))
        // The stream answered for notifyOnUpdate never emits, so no update reloads the tab while a
        // test runs. The final observeForever gives the collections LiveData an active observer
        // for the rest of the test.
        return HomeCategoryViewModel(
            repository, sync, tabId, "/screens/$tabId", false, 0, "Home",
            fake { name, _ -> if (name == "notifyOnUpdate") Observable.never<Any>() else null },
            fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            HomeScreenCategoriesCache(repository, sync), fake { _, _ -> false },
            TelemetryStartUpTimeTracker(telemetry, DateProvider.SYSTEM, fake { _, _ -> false }),
            inline,
            PersonalisedHomeScreenDataCollectorDelegate(inline, fake { _, args -> jobs += args[0] as JobRequest; Unit }),
            fake { _, _ -> false }, fake { _, _ -> null },
            NavigationMetricsFacade(fake { _, _ -> null }, telemetry),
            EmptyPlayabilityStateSelector
        ).also { it.getCollections().observeForever { } }
    }

    /**
     * Covers both outcomes of loading a tab: its screen's panels become rows, and an empty screen
     * becomes an error.
     */
    @Test
    fun aTabShowsItsScreensRowsAndAScreenWithoutRowsIsAnError() {
        // Used to read the server's real home and tab screens, so the rows come from the fixture
        // rather than being built by hand.
        val networkManager = app.networkComponent.networkManager.blockingGet()
        // The home screen lists its tabs; the first tab's screen holds the rows.
        val firstTab = networkManager.getHomeScreen("main").blockingGet().panels.members[0].items.members[0] as ScreenItem
        // Hands the tab's panels to the stub as the tab screen the view model will load.
        screen = HomeCategoryScreen(panels = networkManager.getScreen(firstTab.refId).blockingGet().panels.members)
        // The cast fails the test with a ClassCastException if the first state is anything other
        // than Success.
        val rows = viewModel("news").getState().blockingFirst() as Status.Success
        // The row titles are the panel titles in the fixture, in their order.
        assertEquals(listOf("Latest Episodes", "Shows", "Clips"), rows.model.map { it.title })

        // A screen with no panels. It is read by the next view model built.
        screen = HomeCategoryScreen()
        // With no rows to show, the first state is an Error instead of an empty Success.
        assertTrue(viewModel("news").getState().blockingFirst() is Status.Error)
    }

    /**
     * Only the home screen's own id makes leaving it schedule the data collection job.
     */
    @Test
    fun leavingTheHomeTabReportsTheItemsItShowedAndOtherTabsReportNothing() {
        // Keys are collection ids and values are the items shown. The report flattens them in map
        // order as collectionId:itemUid pairs joined by commas.
        val shown = mapOf("latest" to listOf(item("ep1"), item("ep2")), "clips" to listOf(item("c1")))
        // The tab "news" is not the home screen id, so recording rows and leaving the screen here
        // schedules nothing.
        viewModel("news").run {
            runBlocking { recordVisibleCollections(shown) }
            onScreenNotVisible()
        }
        assertTrue(jobs.isEmpty())

        // The same steps under the home screen id must schedule exactly one job.
        viewModel(PersonalisedHomeScreenDataCollectorDelegate.HOME_SCREEN_ID).run {
            runBlocking { recordVisibleCollections(shown) }
            onScreenNotVisible()
        }
        // single() throws unless exactly one job was scheduled. The cast checks that it is a
        // unique one-time job.
        val request = (jobs.single() as JobRequest.UniqueOneTimeJob).request as WorkRequest
        // Worked example: latest with ep1 and ep2, then clips with c1, gives
        // "latest:ep1,latest:ep2,clips:c1".
        assertEquals("latest:ep1,latest:ep2,clips:c1", request.workSpec.input.getString("input_data_collections_list_flat"))
    }

    /**
     * A minimal collection item whose only meaningful field is uId, which the flat report uses as
     * the item's part of each pair.
     */
    private fun item(id: String) = object : CollectionItemViewModel(EpisodeCollectionItem(contentBadgeLabel = null, uId = id), 0) {
        override val imageUri: Uri? = null
        override val imageContentDescription: String? = null
        override val playbackTypeWithData = PlaybackTypeWithData.Empty
    }
}
