/*
 * Builds a detail screen view model over a repository that fetches through a replacement server,
 * started before each test. A profile manager records favorite updates, and each test chooses what
 * the content service returns for a screen. Schedulers run immediately, so LiveData values are
 * read straight after construction without waiting. The first test loads a real series screen and
 * toggles the favorite twice. The second makes the screen request fail and reads the resulting
 * error state.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.lifecycle.MutableLiveData
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.build.TestBuildConfig
import android.content.Context
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.model.Status
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.datamanager.fake
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.modeladaptation.GivenBookmarks
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule
import java.io.IOException

/** A show's detail screen: loaded with its showcase and pages, favorited and unfavorited in the profile, and an error when it can't load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class DetailScreenViewModelTest {

    /**
     * The rule supplies the base URL and config that the app and the repository read from.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    /**
     * Filled by the profile manager built in viewModel, one entry per updateFavorites call, and
     * read by the assertions.
     */
    private val favoriteUpdates = mutableListOf<String>()

    @Before
    fun startWithTheServersConfig() {
        // Runs before each test so the app's config and networking point at this test's server.
        app.startWithConfig(server.base, server.config())
    }

    /**
     * The screen function receives the first argument of each content service call as a string and
     * decides what screen, or error, the repository gets.
     */
    private fun viewModel(screen: (String) -> Single<CategoryDetailsScreen>): DetailScreenViewModel {
        val url = server.base + "/content/screens/series-detail/world-tonight"
        // Resolves the network manager once, by blocking, and rewraps it so every consumer below
        // gets the same instance.
        val networkManager = Single.just(app.networkComponent.networkManager.blockingGet())
        // Answers calls by method name: favorites start empty, and each updateFavorites call
        // records its added and removed lists and emits once. Any other method returns null.
        val profile = fake<ProfileManager> { name, args ->
            when (name) {
                "getFavorites" -> Single.just(emptyList<FavoriteItemDto>())
                "updateFavorites" -> { favoriteUpdates += "added ${args[0]} removed ${args[1]}"; Observable.just(Unit) }
                else -> null
            }
        }
        val configs = app.getConfigComponent().dcgConfigRepository
        val strings = StringProviderImpl(app, { app.getSharedPreferences("strings", Context.MODE_PRIVATE) }, app.resources)
        val repository = DetailScreenApiRepository(
            app, configs, Single.just(profile), networkManager, url, CategoryDetailsGateway(networkManager),
            AccessTokenInteractor(JwtAccessToken()), fake<ContentService> { _, args -> screen(args[0] as String) }
        )
        val telemetry = TelemetryProvider(TestBuildConfig, FoxKitTelemetryProvider, TelemetryCommonAttributes(app, fake { _, _ -> null }, fake { _, _ -> null }, TestBuildConfig))
        // The arguments answered by method name reply as follows: isAvailable gives a LiveData of
        // false, isFeatureEnabled gives false, and isUserAuthenticatedAsync gives
        // Single.just(false). Their other methods return Unit or null.
        return DetailScreenViewModel(
            repository,
            fake { name, _ -> if (name == "isAvailable") MutableLiveData(false) else Unit },
            ImmediateSchedulers, strings, DateProvider.SYSTEM,
            DetailScreenMetadata("Shows", "series", "series", url, false),
            DetailScreenDcgConfigurationRepository.Factory(strings).create(configs),
            DetailsActionBarAdapter.Factory().create(),
            InteractiveMvpdLogoRepositoryImpl.factory("", ""),
            NavigationMetricsFacade(fake { _, _ -> null }, telemetry),
            fake { name, _ -> if (name == "isFeatureEnabled") false else null },
            GivenBookmarks(),
            fake { name, _ -> if (name == "isUserAuthenticatedAsync") Single.just(false) else null },
            fake { _, _ -> null },
            EmptyPlayabilityStateSelector
        )
    }

    /**
     * Fetches the real screen for the requested URL from the replacement server, blocking, then
     * gives it one favoritable series so toggling has an item to send to the profile.
     * FavoritableItem takes the type first, while FavoriteItemDto below takes the id first.
     */
    private fun showScreen(url: String): Single<CategoryDetailsScreen> = Single.just(
        app.networkComponent.networkManager.blockingGet().getCategoryDetailsScreen(url).blockingGet()
            .apply { favoritableItems = listOf(FavoritableItem("series", "world-tonight")) }
    )

    @Test
    fun aShowsScreenShowsItsShowcaseAndPagesAndFavoritingGoesToTheProfile() {
        val viewModel = viewModel(::showScreen)

        // The showcase is already Success right after construction, titled from the loaded screen.
        val showcase = viewModel.detailShowcaseTypeLiveData.value as Status.Success
        assertEquals("World Tonight", showcase.model.showcaseTitle)
        assertEquals("World Tonight", viewModel.headerToolBarTitleLiveData.value)
        assertTrue(viewModel.viewPagerModelLiveData.value is GenericDetailsModel)
        // The seasons panel of this screen is found by its id.
        assertNotNull(viewModel.getPanelById("world-tonight-seasons"))
        // The series template of the config: its action bar items, and a tray without downloads while they are unavailable.
        assertEquals(listOf(R.id.action_item_favorites, R.id.action_item_reminders, R.id.action_item_share), viewModel.actionBarLiveData.value?.actionItems?.map { it.menuItemId })
        val tray = viewModel.actionTrayLiveData.value!!
        assertTrue(tray.isFavoritesEnabled && tray.isRemindersEnabled && tray.isShareEnabled && !tray.isDownloadsEnabled)

        // Each toggle flips the favorite LiveData, emits a favorite state event and sends one
        // update to the profile.
        viewModel.toggleFavoriteState()
        assertEquals(true, viewModel.isFavoriteLiveData.value)
        assertEquals(true, viewModel.favoriteStateEvent.value?.isFavorite)
        viewModel.toggleFavoriteState()
        assertEquals(false, viewModel.isFavoriteLiveData.value)
        val show = FavoriteItemDto("world-tonight", "series")
        // The first toggle adds the show and removes nothing, the second does the reverse; the
        // lists are compared in their printed form.
        assertEquals(listOf("added [$show] removed []", "added [] removed [$show]"), favoriteUpdates)
    }

    @Test
    fun aScreenThatFailsIsAnErrorShownAsADialogWhenOffline() {
        // Every screen request fails with an IOException.
        val viewModel = viewModel { Single.error(IOException("no route")) }

        assertTrue(viewModel.detailShowcaseTypeLiveData.value is Status.Error)
        // After the failure the loading indicator is expected to be off.
        assertEquals(false, viewModel.showLoading.value)
        viewModel.findErrorMessage(isNetworkAvailable = false)
        // With the network reported unavailable, the error is shown as a dialog.
        assertEquals(true, viewModel.errorMessageLiveData.value?.isDialog)
    }
}
