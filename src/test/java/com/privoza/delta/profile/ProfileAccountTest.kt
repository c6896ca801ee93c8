/*
 * Each test builds a new ProfileGraphs over the replacement server and drives its
 * profileAccountInteractor, waiting on each Rx call with await, which runs the main looper. The
 * tests cover email sign-in and sign-out back to an anonymous account, a failed login, bookmarks
 * that need a signed-in profile, and reg codes. A reg code is issued straight over HTTP,
 * validated, and used to sign in, which publishes a DiscoveryLoginState. Account state is read as
 * the first value accountState replays.
 */
package com.privoza.delta.profile

import com.google.gson.JsonParser
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.privoza.delta.profile.policy.AnonymousLoginPolicy
import com.privoza.delta.profile.status.RegcodeValidationStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.SingleSubject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.ReplacementServerRule

/** Signing a profile in and out, its reg codes and bookmarks, through the app's profile graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ProfileAccountTest {

    /**
     * A fresh replacement server for each test, so accounts registered in one test are unknown in
     * the next.
     */
    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun aRegisteredProfileSignsInAndSigningOutLeavesAnAnonymousOne() {
        val graphs = ProfileGraphs(server)
        val accounts = graphs.profile.profileAccountInteractor
        // Registering signs the new account in, so it is signed out first; loginWithEmail below
        // then starts from an anonymous profile.
        accounts.register("ann@example.com", "secret", "Ann", "Lee").await()
        accounts.logoutAndLoginAnonymously().await()

        val signedIn = accounts.loginWithEmail("ann@example.com", "secret").await()

        assertTrue(signedIn.isRegistered)
        assertEquals("ann@example.com", signedIn.displayName)
        // The token policies applied in ProfileGraphs pass the login's access token into the
        // common graph's accessTokenInteractor.
        assertEquals((signedIn as ProfileLoginData).accessToken, graphs.common.accessTokenInteractor.currentState.accessToken)
        val anonymous = accounts.logoutAndLoginAnonymously().await()
        assertTrue(anonymous.isLoggedIn)
        assertFalse(anonymous.isRegistered)
        // assertSame: accountState replays the very object that the logout returned.
        assertSame(anonymous, accounts.accountState.blockingFirst())
    }

    @Test
    fun aWrongPasswordFailsAndLeavesTheAccountAsItWas() {
        val accounts = ProfileGraphs(server).profile.profileAccountInteractor

        // await rethrows the Single's error, so the server's 401 surfaces here as an
        // HttpException.
        val error = assertThrows(HttpException::class.java) { accounts.loginWithEmail("nobody@example.com", "wrong").await() }

        assertEquals(401, error.code())
        // A fresh graph starts at NoAccount, and the failed login leaves it there.
        assertSame(NoAccount, accounts.accountState.blockingFirst())
    }

    @Test
    fun aBookmarkNeedsASignedInProfileAndThenComesBackWithItsBookmarks() {
        val profile = ProfileGraphs(server).profile
        val accounts = profile.profileAccountInteractor
        // Before anyone signs in, creating a bookmark fails with UserProfileNotLoggedInException.
        assertThrows(UserProfileNotLoggedInException::class.java) { accounts.createBookmark(NewBookmark("v1", 30f)).await() }

        accounts.register("bo@example.com", "secret", "Bo", "Ek").await()
        val saved = accounts.createBookmark(NewBookmark("v1", 30f)).await()
        // The manager can emit an empty map before the fetch lands, so the wait skips empty
        // updates.
        profile.fetchBookmarksPolicy.apply()
        val bookmarks = profile.videoBookmarkManager.notifyOnUpdate().filter { it.isNotEmpty() }.firstOrError().await()

        // The 30f position comes back as a whole 30L seconds.
        assertEquals(listOf("v1", 30L), listOf(saved.id, saved.timeInSecs))
        assertEquals(30L, bookmarks.getValue("v1").timeInSecs)
        // An unknown id gives a bookmark at 0 seconds rather than an error.
        assertEquals(0L, profile.videoBookmarkManager.getBookmark("unknown").timeInSecs)
    }

    @Test
    fun aRegCodeIsValidatedAndSigningInWithItIsPublishedForDiscovery() {
        val graphs = ProfileGraphs(server)
        val accounts = graphs.profile.profileAccountInteractor
        // The code is issued for first screen "tv-1" as a registering one. Validating it later
        // reports both isRegistering and that device id.
        val code = issueRegCode(deviceId = "tv-1", isRegister = true)
        accounts.register("cy@example.com", "secret", "Cy", "Po").await()

        val validated = accounts.validateRegcode(code, "session").await() as RegcodeValidationStatus.Success
        // Signing in with isRegistering = false still succeeds for a code issued with isRegister
        // true.
        val signedIn = accounts.loginRegCode(code, isRegistering = false).await()

        assertTrue(validated.isRegistering)
        assertEquals("tv-1", validated.firstScreenDeviceId)
        assertTrue(signedIn is RegCodeLoginStatus.Success)
        // A successful reg-code sign-in publishes ProfileSignedIn carrying that same code.
        assertEquals(DiscoveryLoginState.ProfileSignedIn(code), graphs.common.discoveryLoginStatusInteractor.state.blockingFirst())
    }

    @Test
    fun aFailedRegCodeSignInIsAnErrorStatusAndPublishesNothing() {
        val graphs = ProfileGraphs(server)
        val accounts = graphs.profile.profileAccountInteractor
        // The state is captured first, so the check does not rest on what the initial discovery
        // state is.
        val before = graphs.common.discoveryLoginStatusInteractor.state.blockingFirst()

        // "NOCODE" was never issued. The failure arrives as an Error status value, not as a failed
        // Single, which await would rethrow.
        val status = accounts.loginRegCode("NOCODE", isRegistering = true).await()

        assertTrue(status is RegCodeLoginStatus.Error)
        assertEquals(before, graphs.common.discoveryLoginStatusInteractor.state.blockingFirst())
    }

    @Test
    fun theLaunchLogsInAnonymouslyOnlyWithoutAValidToken() {
        val graphs = ProfileGraphs(server)
        val accounts = graphs.profile.profileAccountInteractor
        val step = AnonymousLoginLaunchStep(graphs.common.accessTokenInteractor, accounts, graphs.common.dateProvider)

        // On the first run there is no token, so the step logs in anonymously before it leaves
        // Loading.
        step.getState().filter { it != LaunchState.Loading }.firstOrError().await()
        val first = accounts.accountState.blockingFirst()
        // The second run finds the token from the first; assertSame below shows no new login
        // replaced the account.
        step.getState().filter { it != LaunchState.Loading }.firstOrError().await()

        assertTrue(first.isLoggedIn)
        assertSame(first, accounts.accountState.blockingFirst())
    }

    @Test
    fun afterTheLaunchAnExpiredTokenIsReplacedByAnAnonymousLogin() {
        val graphs = ProfileGraphs(server)
        val launched = SingleSubject.create<LaunchState>()
        // A hand-built launch whose state comes only from [launched], so the test decides when the
        // launch finishes; isAppLaunchComplete follows hasValue.
        val launch = object : AppLaunchInteractor {
            override fun performAppLaunch() = Unit
            override fun getLaunchState(): Observable<LaunchState> = launched.toObservable()
            override fun isAppLaunchComplete() = launched.hasValue()
            override fun subscribeLaunchSteps(): Disposable = Disposables.empty()
        }
        // The policy is applied while the launch is still unfinished.
        AnonymousLoginPolicy(graphs.common.accessTokenInteractor, graphs.profile.profileAccountInteractor, launch, graphs.common.dateProvider).apply()
        val accounts = graphs.profile.profileAccountInteractor.accountState

        val beforeLaunch = accounts.blockingFirst()
        launched.onSuccess(LaunchState.Success)
        val signedIn = accounts.filter { it.isLoggedIn }.firstOrError().await()

        // Before the launch completes, the policy has not logged anyone in.
        assertSame(NoAccount, beforeLaunch)
        assertFalse(signedIn.isRegistered)
    }

    /** A reg code the server issues to a first screen, as that screen asks for one. */
    private fun issueRegCode(deviceId: String, isRegister: Boolean): String {
        // The code is requested straight from the server with its HTTP client, outside the app
        // graphs, as a first screen would request it; "code" is read from the JSON reply.
        val request = Request.Builder().url("${server.base}/profile/accountregcode")
            .post("""{"deviceID": "$deviceId", "isRegister": $isRegister}""".toRequestBody()).build()
        return JsonParser.parseString(server.client.newCall(request).execute().body!!.string()).asJsonObject["code"].asString
    }
}
