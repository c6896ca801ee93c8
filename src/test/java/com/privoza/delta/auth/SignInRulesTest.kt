/*
 * Checks the sign-in rules of SignInViewModel and MvpdLoginViewModel using fakes and immediate
 * schedulers, so each call has finished by the next line. Each SignInViewModel LiveData event is
 * observed forever and appended by name to one shared list. This lets a test assert the exact
 * order of outcomes across several calls. Fake answers read local vars that the test changes
 * between calls, so one view model meets several repository results. The MVPD part covers
 * activation confirmation, the required-entitlement check, mock builds that use the last picked
 * provider, token error codes and the TVE status.
 */
package com.privoza.delta.auth

import com.facebook.AccessToken
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.AcdcTokenState
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.authentication.entitlement.TvEntitlementSettingsResult
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.authentication.fake
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.MoshiParser
import com.squareup.moshi.Moshi
import com.privoza.delta.datamanager.repository.profile.GoogleSignInData
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.login.MvpdLoginViewModel
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The sign-in screens' rules: profile sign-in by email, Facebook and Google, and TV provider sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    private val events = mutableListOf<String>()
    private val tracked = mutableListOf<UserProfileMetricsData>()
    private val metrics = object : UserProfileMetricsEvent {
        override fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) {
            tracked += data
        }
    }

    /**
     * Each pair names a ProfileRepository method and a function of that call's arguments that
     * produces its answer.
     */
    private fun signInViewModel(vararg answers: Pair<String, (Array<out Any?>) -> Any?>) =
        SignInViewModel(fake<ProfileRepository>(*answers), ImmediateSchedulers, MoshiParser(Moshi.Builder().build()), metrics).apply {
            onSuccessfullySignedInEvent.observeForever { events += "signed in" }
            onTrackSuccessfulSignInEvent.observeForever { events += "track" }
            onTrackSuccessfulFacebookSignInEvent.observeForever { events += "track facebook" }
            onInvalidCredentialsErrorEvent.observeForever { events += "invalid credentials" }
            onFacebookPermissionRefusedEvent.observeForever { events += "permission refused" }
            onGenericErrorEvent.observeForever { events += "error" }
            onSignUpRequestedEvent.observeForever { events += "sign up" }
        }

    /**
     * An HttpException with the given status code and a "{}" body.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody()))

    private fun token(declined: List<String> = emptyList()) =
        AccessToken("token", "app", "user", listOf("email"), declined, null, null, null, null, null)

    @Test
    fun emailSignInTracksThenSignsInAndTellsWrongCredentialsFromOtherFailures() {
        // The lambda reads answer at each call, so the reassignments below change what the next
        // signIn sees.
        var answer: Completable = Completable.complete()
        val viewModel = signInViewModel("signIn" to { _ -> answer })

        viewModel.signIn("a@b.c", "pw")
        answer = Completable.error(httpError(401))
        viewModel.signIn("a@b.c", "bad")
        answer = Completable.error(httpError(500))
        viewModel.signIn("a@b.c", "pw")

        // Success tracks before it signals sign-in. A 401 is reported as invalid credentials, and
        // a 500 as the generic error.
        assertEquals(listOf("track", "signed in", "invalid credentials", "error"), events)
    }

    @Test
    fun facebookSignInNeedsTheEmailPermissionAndAnEmail() {
        val signedInWith = mutableListOf<Any?>()
        var email: String? = null
        val viewModel = signInViewModel(
            "getFacebookData" to { _ -> Single.just(FacebookData(email = email)) },
            "signInWithFacebookData" to { args -> signedInWith += args[0]; Single.just(1) }
        )

        // A declined email permission, and then a granted one with no email in the Facebook data,
        // both end as "permission refused".
        viewModel.signInWithFacebook(token(declined = listOf("email")))
        viewModel.signInWithFacebook(token())
        email = "a@b.c"
        viewModel.signInWithFacebook(token())

        // Only the third call, which has an email, reaches signInWithFacebookData, and it is
        // tracked before "signed in".
        assertEquals(listOf("permission refused", "permission refused", "track facebook", "signed in"), events)
        assertEquals("a@b.c", (signedInWith.single() as com.privoza.delta.datamanager.repository.profile.FacebookSignInData).email)
        assertEquals(listOf("email"), viewModel.requiredPermissionsToSignInWithFacebook)
    }

    @Test
    fun googleSignInOnlyForAFoundProfileOtherwiseSignUp() {
        // When the email is not found, the view model asks for sign-up and does not sign in. When
        // it is found, it signs in with the given email and token.
        var found = false
        val signedInWith = mutableListOf<GoogleSignInData>()
        val viewModel = signInViewModel(
            "getEmailStatus" to { _ -> Single.just(found) },
            "signInWithGoogleData" to { args -> signedInWith += args[0] as GoogleSignInData; Completable.complete() }
        )
        viewModel.sourceScreen = "settings"

        viewModel.signInWithGoogleIfFound("a@b.c", "g")
        found = true
        viewModel.signInWithGoogleIfFound("a@b.c", "g")

        // Google sign-in sends no "track" event. Its one tracked record goes straight to the
        // metrics object, with profile type GOOGLE.
        assertEquals(listOf("sign up", "signed in"), events)
        assertEquals(listOf(GoogleSignInData("a@b.c", "g")), signedInWith)
        assertEquals(ProfileType.GOOGLE, tracked.single().profileType)
    }

    /**
     * By default the build is not a mock, the TVE check answers enabled, and every feature flag
     * reads as off.
     */
    private fun mvpdViewModel(
        options: RequiredEntitlementOptions,
        authManager: AuthManager,
        mock: Boolean = false,
        tve: Single<TvEntitlementSettingsResult> = Single.just(TvEntitlementSettingsResult(true))
    ) = MvpdLoginViewModel(
        options,
        object : TvEntitlementRepository {
            override fun checkIfTveAuthIsEnabled() = tve
        },
        ImmediateSchedulers,
        fake<BuildConfigProvider>("isMock" to { _ -> mock }),
        fake<FeatureFlagReader>("isFeatureEnabled" to { _ -> false }),
        authManager
    )

    @Test
    fun providerSignInConfirmsWhenSignedInOrAsksTheRequiredEntitlements() {
        val asked = mutableListOf<Any?>()
        val authManager = fake<AuthManager>(
            "checkAuthenticatedAsync" to { _ -> Completable.complete() },
            "isAuthenticated" to { _ -> true },
            "hasRequiredEntitlements" to { args -> asked += args[0]; Single.just(false) }
        )
        // With default options and an authenticated user, the flow emits a single true
        // confirmation.
        val plain = mvpdViewModel(RequiredEntitlementOptions(), authManager)
        val confirmations = plain.shouldShowActivationConfirmation.test()
        plain.startAuthFlow()
        confirmations.assertValues(true)

        // These options ask for an entitlement check on "net1". The fake receives that list and
        // answers false, which the check's value then shows.
        val checked = mvpdViewModel(RequiredEntitlementOptions(true, listOf("net1")), authManager)
        checked.startAuthFlow()
        assertEquals(false, checked.requireEntitlementCheck().value)
        assertEquals(listOf(listOf("net1")), asked)
    }

    @Test
    fun mockBuildSignsInWithThePickedProvider() {
        val mockProviders = mutableListOf<Any?>()
        val authManager = fake<AuthManager>(
            "checkAuthenticated" to { args -> mockProviders += args[1]; Unit },
            "isAuthenticated" to { _ -> false }
        )
        val viewModel = mvpdViewModel(RequiredEntitlementOptions(), authManager, mock = true)
        // A null provider reads back as an empty string.
        viewModel.setLastSelectedProvider(null)
        assertEquals("", viewModel.getLastSelectedProvider())
        viewModel.setLastSelectedProvider("provider1")

        val confirmations = viewModel.shouldShowActivationConfirmation.test()
        // In a mock build the flow signs in with "provider1". The user is still not authenticated,
        // so it confirms false.
        viewModel.startAuthFlow()

        assertEquals(listOf("provider1"), mockProviders)
        confirmations.assertValues(false)
    }

    @Test
    fun tokenErrorsAndTveStatus() {
        // Only the second state carries a token error, with code 403.
        val states = Observable.just(
            AcdcAuthState(),
            AcdcAuthState(tokenState = AcdcTokenState().withNewError(RuntimeException(), 403))
        )
        val viewModel = mvpdViewModel(
            RequiredEntitlementOptions(),
            fake("getAuthState" to { _ -> states }),
            tve = Single.error(RuntimeException())
        )

        // The error stream emits 403 only, so the state without an error adds nothing.
        viewModel.adobeAuthErrors.test().assertValues(403)
        // Before the TVE status is found, loadTveFeatures(true) returns true. Once the failing TVE
        // check has been processed, it returns false.
        assertTrue(viewModel.loadTveFeatures(true))
        viewModel.determineTveAuthStatus()
        assertEquals(false, viewModel.loadTveFeatures(true))
    }
}
