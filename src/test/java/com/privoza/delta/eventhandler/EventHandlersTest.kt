/*
 * Tests the screens' event handlers by giving them reporters that record each call's name and
 * arguments in one list, then comparing that list with what each user action should send.
 * recording() builds such a reporter for any interface through a dynamic proxy, while find
 * implements FindMetricsEvent by hand and records only the screen and result calls.
 * SharedAnalyticsData.onboardFavoritesList is process-wide state that the favorites handler
 * writes, so it is cleared after each test.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository
import com.privoza.delta.profile.inject.FavoriteItemDto
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The screens' event handlers: what they send, to which reporter, under which page source. */
class EventHandlersTest {

    /**
     * One entry per call: the method name or label and its arguments; calls.map { it.first } gives
     * the order of events.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * reified lets the interface's class be read inside the inline function; the proxy answers
     * every method with null.
     */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            null
        } as T

    /**
     * Browse and search start or completion are ignored, so they never appear in calls.
     */
    private val find = object : FindMetricsEvent {
        override fun trackScreenFindSectionLanding() { calls += "landing" to emptyList() }
        override fun trackScreenFindSectionSearch() { calls += "search screen" to emptyList() }
        override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) = Unit
        override fun trackSearchStart() = Unit
        override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) = Unit
        override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
            calls += "result" to listOf(searchResultMetricsData)
        }
    }

    @After
    fun clearSharedData() {
        SharedAnalyticsData.onboardFavoritesList = null
    }

    @Test
    fun theSearchScreenIsReportedOnlyWhileItsListenerSaysVisibleAndNotAfterDestroy() {
        // onForeground reports only once a listener is set and answers true: the first call has no
        // listener, the second sees false, the third reports, and the one after onDestroyed
        // reports nothing.
        val handler = SearchScreenEventHandlerImpl(find)
        var visible = false
        handler.onForeground()
        handler.addScreenVisibleListener { visible }
        handler.onForeground()
        visible = true
        handler.onForeground()
        handler.onDestroyed()
        handler.onForeground()
        handler.trackOnSearchResultSelected("news", null, "Evening News", null)

        assertEquals(listOf("search screen", "result"), calls.map { it.first })
        assertEquals(SearchResultMetricsData("news", null, "Evening News", null), calls.last().second.single())
    }

    /**
     * The proxy answers isD2C with the given flag and every other FrontDoorPlugin method with
     * null.
     */
    private fun onboardingHandler(isD2C: Boolean) = OnboardingFavoritesScreenEventHandler(
        Proxy.newProxyInstance(FrontDoorPlugin::class.java.classLoader, arrayOf(FrontDoorPlugin::class.java)) { _, method, _ ->
            if (method.name == "isD2C") isD2C else null
        } as FrontDoorPlugin,
        recording<UserProfileMetricsEvent>()
    )

    /**
     * An anonymous subclass, with one FavoriteItem of type series per entitlement string given.
     */
    private fun series(id: String, vararg entitlements: String): FavoriteableItem = object : FavoriteableItem(
        id, "series", id, id, null, entitlements.map { FavoriteItem(it, "series") }, null, null
    ) {}

    @Test
    fun theRunningFavoritesDropUnfavoritedIdsAndAddTheEntitlementsOfNewOnes() {
        val repository = FavoritesRepository()
        repository.unfavorites["b"] = series("b")
        repository.favorites["a"] = series("a", "a")
        repository.favorites["c"] = series("c", "c1", "c2")

        // The server list holds a and b; b is unfavorited and drops, and c, a new favorite, adds
        // its entitlements, giving a, c1, c2.
        val running = onboardingHandler(isD2C = false).getRunningFavoriteItems(
            listOf(FavoriteItemDto("a", "series"), FavoriteItemDto("b", "series")), repository
        )

        assertEquals(listOf("a", "c1", "c2"), running.map { it.id })
    }

    @Test
    fun savingAnUnchangedSelectionSendsNoFavoriteEventsButEndsTheFlow() {
        val pre = mapOf("a" to series("a"))
        val handler = onboardingHandler(isD2C = true)
        // Compared as sets, so order doesn't matter but a missing b does.
        assertTrue(handler.isInitialFavoritesSameAsFinalFavoritesSelection(setOf("a", "b"), setOf("b", "a")))
        assertFalse(handler.isInitialFavoritesSameAsFinalFavoritesSelection(setOf("a"), setOf("a", "b")))

        handler.onClickSaveFavorites(emptyList(), mapOf("a" to FavoriteEvent.ADDED), FavoritesRepository(pre), arrayListOf(), true)

        // The completion is the only recorded call: no per-item favorite event is sent.
        assertEquals(listOf("trackEventFavoriteFlowCompleted"), calls.map { it.first })
        assertEquals(emptyList<FavoriteItemDto>(), SharedAnalyticsData.onboardFavoritesList)
    }

    @Test
    fun theTvProviderSignInReportsThePickedProviderUnderTheOpeningScreenAndItsErrors() {
        val handler = TvProviderScreenEventHandler(recording<MvpdAuthenticationMetricsEvent>())
        val source = PageSource.SETTINGS

        handler.onTvProviderSelected("Cable One", source.sourceName, simpleListVisible = true)
        handler.onTvProviderAuthError(source.sourceName, ErrorType.SERVER_SIDE, "503")
        handler.onEventAuthenticationCompleted(source, "cable-one")

        // The error carries its type as the errorType string with the code 503, and completion
        // makes two calls, one with the page source and one with the provider id.
        assertEquals(
            listOf(
                "trackEventAuthenticationSelectProviderCompleted" to listOf(MvpdAuthenticationMetricsData(source, mvpdProviderId = "Cable One")),
                "onEventAuthenticationSelectProviderError" to
                    listOf(MvpdAuthenticationErrorMetricsData(source, ErrorAnalyticsData(ErrorType.SERVER_SIDE.errorType, "503"))),
                "onEventAuthenticationCompleted" to listOf(com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData(source)),
                "onEventMvpdAuthentication" to listOf("cable-one")
            ),
            calls
        )
    }

    @Test
    fun signingOutOfTheTvProviderReportsALogoutWithoutAProviderId() {
        MvpdSettingsEventHandler(recording<MvpdAuthenticationMetricsEvent>()).onMvpdLoggedOut()

        // The logout data carries a null provider id.
        assertEquals(
            listOf("onEventAuthenticationProviderLoggedOut" to listOf(com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData(null))),
            calls
        )
    }

    @Test
    fun theSecondScreenPromptsReportTheRegCodeAsSignInOrSignUp() {
        val facade = recording<UserProfileMetricsEvent>()
        DiscoveryLoginPromptEventHandler(facade).onPromptShown("AB12")
        DiscoveryConfirmationPromptEventHandler(facade).onConfirmationShown("AB12", profileCreated = true)
        DiscoveryConfirmationPromptEventHandler(facade).onConfirmationShown("CD34", profileCreated = false)

        // The prompt reports its code; the confirmation reports sign-up when profileCreated is
        // true and sign-in otherwise, each with its code as activationCode.
        assertEquals(listOf("trackEventProfilePrompt", "trackEventProfileSignUpCompleted", "trackEventProfileSignInCompleted"), calls.map { it.first })
        assertEquals(listOf("AB12", "AB12", "CD34"), calls.map { (it.second.single() as UserProfileMetricsData).activationCode })
    }
}
