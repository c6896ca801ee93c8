/*
 * Checks two behaviours of MyAccountViewModel, built from fakes and immediate schedulers. First,
 * enough clicks on the debug-id field show the profile id or the install id. Second, help and SSO
 * lookups that fail offline end inside the view model rather than at RxJava's global error
 * handler.
 */
package com.privoza.delta.account

import com.privoza.delta.account.viewmodel.MyAccountViewModel
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.network.ProfileManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAccountViewModelTest {

    /**
     * Returns every value the debugIdShowRequest LiveData delivered, nulls included, in order. The
     * profile id comes from the ProfileManager fake and the install id from the Single.
     */
    private fun debugIdAfterClicks(loggedIn: Boolean, clicks: Int): List<Status<String>?> {
        val profile = fake<ProfileManager>("isLoggedInUser" to { _ -> loggedIn }, "getProfileId" to { _ -> "profile-7" })
        val viewModel = MyAccountViewModel(
            Observable.just(profile),
            Single.just("install-3"),
            ImmediateSchedulers,
            fake<ConfigurationAdapter<Single<HelpConfiguration>>>(),
            fake<ProfileRepository>(),
            fake<AuthManager>("getAuthState" to { _ -> Observable.never<AcdcAuthState>() })
        )
        val shown = mutableListOf<Status<String>?>()
        // observeForever needs no lifecycle owner, so each posted value is recorded as it arrives.
        viewModel.debugIdShowRequest.observeForever { shown += it }
        repeat(clicks) { viewModel.onDebugIdFieldClicked() }
        return shown
    }

    @Test
    fun fiveQuickClicksShowTheProfileIdOrElseTheInstallId() {
        // The fifth click shows the id, and a null follows it; the logged-out case falls back to
        // "install-3".
        assertEquals(listOf(Status.Success("profile-7"), null), debugIdAfterClicks(loggedIn = true, clicks = 5))
        assertEquals(listOf(Status.Success("install-3"), null), debugIdAfterClicks(loggedIn = false, clicks = 5))
    }

    @Test
    fun fourClicksShowNothing() {
        // Four clicks deliver nothing, not even a null.
        assertEquals(emptyList<Status<String>?>(), debugIdAfterClicks(loggedIn = true, clicks = 4))
    }

    @Test
    fun aHelpLoadOrSsoLookupThatFailsOfflineRaisesNoUncaughtError() {
        val uncaught = mutableListOf<Throwable>()
        // Errors that reach RxJava's global handler, such as failures no subscriber handled, are
        // collected here.
        RxJavaPlugins.setErrorHandler { uncaught += it }
        try {
            MyAccountViewModel(
                Observable.never(),
                Single.never(),
                ImmediateSchedulers,
                fake<ConfigurationAdapter<Single<HelpConfiguration>>>("loadConfiguration" to { _ -> Single.error<HelpConfiguration>(IOException("offline")) }),
                fake<ProfileRepository>("isMvpdSsoSignIn" to { _ -> Single.error<Boolean>(IOException("offline")) }),
                fake<AuthManager>("getAuthState" to { _ -> Observable.never<AcdcAuthState>() })
            ).apply {
                loadHelpData()
                loadMvpdSsoSignIn()
            }
        } finally {
            // The handler is reset in finally, so it does not carry into other tests even if
            // construction throws.
            RxJavaPlugins.setErrorHandler(null)
        }

        // An empty list means both offline failures were handled within the view model's own
        // subscriptions.
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
