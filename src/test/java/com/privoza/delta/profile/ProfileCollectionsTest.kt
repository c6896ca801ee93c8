/*
 * Covers a profile's favourites through its interactor and through the profile service, and
 * reminders through a RemindersDelegate that records each call it gets. It also checks what
 * outlives a launch, where a launch is a second ProfileGraphs over the same server and stored
 * data. Persistence needs the persistence policies applied on the first graph, and a feature flag
 * can turn profile persistence off.
 */
package com.privoza.delta.profile

import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.featureflag.FeatureFlag
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/** A profile's favourites and reminders, and what of the profile outlives a launch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ProfileCollectionsTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val show = FavoriteItemDto("7", "show")
    private val series = FavoriteItemDto("42", "series")

    @Test
    fun favouritesAreSavedAndRemovedForTheSignedInProfileOnly() {
        val profile = ProfileGraphs(server).profile
        val favorites = profile.profileFavoritesInteractor
        // Before any sign-in, updateFavorites fails with UserProfileNotLoggedInException.
        assertThrows(UserProfileNotLoggedInException::class.java) { favorites.updateFavorites(listOf(show), null).await() }

        profile.profileAccountInteractor.register("fay@example.com", "secret", "Fay", "Oh").await()
        favorites.updateFavorites(listOf(show, series), null).await()
        // updateFavorites takes items to add, then items to remove (null means none). Trace:
        // [show, series] are added, then series is added again and show removed, leaving only
        // [series].
        favorites.updateFavorites(listOf(series), listOf(show)).await()

        assertEquals(listOf(series), favorites.favoritesState.blockingFirst())
        // getFavorites, read back through the interactor, agrees with the cached favoritesState.
        assertEquals(listOf(series), favorites.getFavorites().await())
    }

    @Test
    fun theProfileServiceKeepsThePlainFavouritesListAndKnowsRegisteredEmails() {
        val profile = ProfileGraphs(server).profile
        val service = profile.profileService
        profile.profileAccountInteractor.register("gus@example.com", "secret", "Gus", "Al").await()

        service.saveFavoritesByDto(listOf(show, series)).await()
        // The removal carries a null type, yet "7" is removed, so here the match is by id alone.
        service.removeFavoritesByDto(listOf(FavoriteItemDto("7", null))).await()

        assertEquals(listOf("42" to "series"), service.getFavorites().await().map { it.id to it.type })
        // checkProfileStatus reports found for a registered email and not found for an unknown
        // one.
        assertTrue(service.checkProfileStatus("gus@example.com").await().found)
        assertEquals(false, service.checkProfileStatus("nobody@example.com").await().found)
    }

    @Test
    fun remindersTellTheDelegateOfRealChangesOnly() {
        val delegate = RecordingReminders()
        val reminders = ProfileGraphs(server, delegate).profile.profileRemindersInteractor

        // Trace: ["a", ""] tells the delegate "added [a]", with the empty code dropped; [""] alone
        // makes no call; removing the unheld "b" makes no call; removing "a" makes one.
        reminders.addReminders(listOf("a", ""))
        reminders.addReminders(listOf(""))
        reminders.removeReminder("b")
        reminders.removeReminder("a")

        assertEquals(listOf("added [a]", "removed a"), delegate.calls)
        assertEquals(emptySet<String>(), reminders.remindersState.blockingFirst())
    }

    @Test
    fun anotherProfileSigningInTakesTheRemindersTheDelegateHoldsForIt() {
        val delegate = RecordingReminders(held = setOf("show-1"))
        val profile = ProfileGraphs(server, delegate).profile
        // The fetch policy is applied before sign-in, so the new profile's sign-in asks the
        // delegate for the reminders it holds.
        profile.fetchRemindersPolicy.apply()

        profile.profileAccountInteractor.loginAnonymously().await()

        assertEquals(setOf("show-1"), profile.profileRemindersInteractor.remindersState.blockingFirst())
    }

    @Test
    fun withProfilePersistenceTheAccountFavouritesAndRemindersOutliveTheLaunch() {
        val first = ProfileGraphs(server).profile
        // The three persistence policies are applied on the first graph only, yet the next graph
        // restores what they stored.
        listOf(first.profileAccountPersistencePolicy, first.favoritesPersistencePolicy, first.remindersPersistencePolicy).forEach { it.apply() }
        val account = first.profileAccountInteractor.register("hal@example.com", "secret", "Hal", "Ng").await()
        first.profileFavoritesInteractor.saveFavorite(show).await()
        first.profileRemindersInteractor.addReminder("show-1")

        val next = ProfileGraphs(server).profile

        // Equal but not the same object, since the account is restored from storage.
        assertEquals(account, next.profileAccountInteractor.accountState.blockingFirst())
        assertEquals(listOf(show), next.profileFavoritesInteractor.favoritesState.blockingFirst())
        assertEquals(setOf("show-1"), next.profileRemindersInteractor.remindersState.blockingFirst())
    }

    @Test
    fun withoutProfilePersistenceALaunchStartsSignedOut() {
        // Profile persistence is switched off at a source one above SOURCE_DEFAULT for the first
        // launch only; the next launch uses default flags.
        val first = ProfileGraphs(server, flags = { setFeatureChecked(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED, false, ABOVE_DEFAULT) }).profile
        first.profileAccountPersistencePolicy.apply()
        first.profileAccountInteractor.loginAnonymously().await()

        // The first launch stored no account, so the next launch starts at NoAccount.
        assertEquals(NoAccount, ProfileGraphs(server).profile.profileAccountInteractor.accountState.blockingFirst())
    }

    private companion object {
        const val ABOVE_DEFAULT = FeatureFlag.SOURCE_DEFAULT + 1
    }

    /**
     * Each delegate call is recorded as a string, in call order. With no [held] set,
     * Maybe.fromCallable completes empty on the null.
     */
    private class RecordingReminders(private val held: Set<String>? = null) : RemindersDelegate {
        val calls = mutableListOf<String>()
        override fun onRemindersAdded(showCodes: Array<String>) {
            calls += "added ${showCodes.toList()}"
        }

        override fun onReminderRemoved(showCode: String) {
            calls += "removed $showCode"
        }

        override fun fetchReminders(profileId: String): Maybe<Set<String>> = Maybe.fromCallable { held }
    }
}
