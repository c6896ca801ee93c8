/*
 * Tests the home screen's tab view model against a repository stub that counts getNavHeaders calls
 * and can fail its next call once. The first test loads tabs, fills the shared categories cache,
 * then saves a new access token to force a reload that fails and is retried. The other tests cover
 * a first load that fails and a channel override that needs no nav headers call at all. Every test
 * shares one cache and one token interactor with the view model it builds.
 */
package com.privoza.delta.home.foundation

import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.fake
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.home.foundation.viewmodel.NavHeadersState
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home screen's tabs: loaded, failed and retried, reloaded on a new sign-in, and a channel's own tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * One-shot failure switch. The next getNavHeaders call fails and resets it, so a retry
     * succeeds.
     */
    private var failNext = false
    /**
     * Counts getNavHeaders calls, so a test can prove that no tab list was requested.
     */
    private var navCalls = 0
    /**
     * Any member not listed fails the test through error(name), so an unplanned repository call is
     * caught at once.
     */
    private val repository = fake<HomeScreenRepository> { name, args ->
        when (name) {
            "getNavHeaders" -> {
                // Counted before the failure check, so failing calls are counted as well.
                navCalls++
                if (failNext) Single.error<List<ScreenItem>>(IllegalStateException("down")).also { failNext = false }
                else Single.just(listOf(header("news", "News", "/news"), header("blank", " ", "/blank")))
            }
            "getNavHeadersByUrl" -> Single.just(emptyList<ScreenItem>())
            "getHomeCategoryScreen" -> Single.just(HomeCategoryScreen(customId = args[0] as String))
            "getAppLogo", "getChannelLogo" -> Single.just("")
            else -> error(name)
        }
    }
    /**
     * Trampoline schedulers make each load finish before the call that started it returns.
     */
    private val sync = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }
    /**
     * getAuthState never emits, so no auth change reloads the tabs. The provider id "cable"
     * matches the logo factory's idFlag.
     */
    private val authManager = fake<AuthManager> { name, _ ->
        when (name) {
            "getAuthState" -> Observable.never<Any>()
            "getCurrentMvpdProviderId" -> "cable"
            else -> error(name)
        }
    }
    /**
     * Starts signed in with the token "first". Saving a different token later is what triggers the
     * reload in the first test.
     */
    private val tokens = AccessTokenInteractor(JwtAccessToken(accessToken = "first"))
    /**
     * The same cache is given to the view model, so the test can inspect what a reload left in it.
     */
    private val cache = HomeScreenCategoriesCache(repository, sync)

    /**
     * refId is set after construction, and the view model's NavHeader carries it as the tab's url.
     */
    private fun header(id: String, headline: String, refId: String) = ScreenItem(id, headline, null).also { it.refId = refId }

    /**
     * A non-null screenOverride builds the view model for a channel instead of the home screen.
     */
    private fun viewModel(screenOverride: NavHeader? = null) = HomeViewModel(
        repository, sync, authManager,
        InteractiveMvpdLogoRepositoryImpl.factory(idFlag = "cable", destinationFlag = "https://cable.example/offer"),
        tokens, cache,
        TelemetryStartUpTimeTracker(
            TelemetryProvider(TestBuildConfig, FoxKitTelemetryProvider, TelemetryCommonAttributes(RuntimeEnvironment.getApplication(), fake { _, _ -> null }, fake { _, _ -> null }, TestBuildConfig)),
            DateProvider.SYSTEM, fake { _, _ -> false }
        ),
        screenOverride
    )

    /**
     * The !! fails the test if no tab state has been posted yet.
     */
    private fun HomeViewModel.shown() = navHeaders.value!!.peekContent()

    /**
     * One view model is taken through a successful load, a failed reload after a new sign-in, a
     * retry, and selecting a tab.
     */
    @Test
    fun showsTheValidTabsThenKeepsThemThroughAnErrorAndReloadsOnANewSignIn() {
        val home = viewModel()
        // The header whose headline is a single space is dropped, which leaves only "news".
        assertEquals(NavHeadersState.Success(listOf(NavHeader("news", "News", "/news"))), home.shown())
        // The provider id matches the factory's idFlag, so the factory's destination is the logo's
        // destination.
        assertEquals("https://cable.example/offer", home.getInteractiveProviderLogoDestination())

        // Fills the cache so the following token change has cached tabs to discard.
        cache.cacheHomeScreenContent()
        failNext = true
        // A different access token counts as a new sign-in, and with failNext set the reload
        // fails.
        tokens.saveAccessToken(JwtAccessToken(accessToken = "second"))
        // The cached tabs belonged to the earlier sign-in: the reload went to the network and failed.
        assertTrue(cache.getNavFlowable().blockingFirst() is HomeScreenCategoriesCache.CachedItem.EmptyCache)
        // A failed reload keeps the tabs already shown inside the Error state.
        assertEquals(NavHeadersState.Error(listOf(NavHeader("news", "News", "/news"))), home.shown())
        // The screen state reports the same failure.
        assertTrue(home.getState().blockingFirst() is Status.Error)

        // failNext was reset by the failed call, so the retry loads the tabs again.
        home.onRetry()
        assertEquals(NavHeadersState.Success(listOf(NavHeader("news", "News", "/news"))), home.shown())
        // Tabs are chosen by id. "news" is at index 0 of the shown list.
        home.setNavHeaderPosition("news")
        assertEquals(0, home.navHeaderPosition.value)
    }

    @Test
    fun aFirstLoadThatFailsHasNoTabsToKeep() {
        // Makes the very first getNavHeaders call fail.
        failNext = true
        val home = viewModel()
        // No earlier tabs exist, so the Error state carries null instead of a list.
        assertEquals(NavHeadersState.Error(null), home.shown())
        // With no tabs, no tab position is set.
        assertNull(home.navHeaderPosition.value)
    }

    @Test
    fun aChannelWithNoTabsOfItsOwnShowsItselfAsTheOneTab() {
        // The override the view model is built for.
        val channel = NavHeader("ch", "Channel", "/channel")
        val home = viewModel(screenOverride = channel)
        // Channels mode follows from passing an override.
        assertTrue(home.isChannelsMode())
        // The stub's getNavHeadersByUrl answers an empty list, so the channel itself becomes the
        // only tab.
        assertEquals(NavHeadersState.Success(listOf(channel)), home.shown())
        // Zero calls show that the home screen's tab list was never requested in channels mode.
        assertEquals(0, navCalls)
    }
}
