/*
 * Runs the auth repository built by ProfileGraphs against a replacement server rule. It checks the
 * user's subscription status, a refused store purchase, the access token, the TV-provider list,
 * entitlements under the degradation setting, the JWT upgrade, missing endpoints and how
 * subscription HTTP errors are mapped. Streams that emit Loading first are filtered down to their
 * first settled status. Several tests log in anonymously first, and the order of that login
 * against the calls decides whether the server accepts them.
 */
package com.privoza.delta.acdcauth

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.data.EntitledResource
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.common.error.EndpointMissingException
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.profile.ProfileGraphs
import com.privoza.delta.profile.await
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import stubs.server.ReplacementServerRule

/** The TV-provider sign-in and the subscription checks of the auth API, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class TvProviderAuthTest {

    /**
     * As a JUnit rule, the server wraps each test, and each test builds its own graphs against it.
     */
    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun theServiceSaysTheUserIsNotSubscribed() {
        val status = ProfileGraphs(server).acdcRepository.getUserSubscriptions().blockingFirst()

        // The cast fails the test if the call returned anything but Success.
        assertFalse((status as HasSubscriptionStatus.Success).userSubscription.isUserSubscribed)
    }

    @Test
    fun aStorePurchaseIsRefusedWithTheServicesReason() {
        val status = ProfileGraphs(server).acdcRepository.addSubscription(AddSubData("purchase", "monthly", "app")).blockingFirst()

        // Used as a statement, the cast fails on any other status and smart-casts status for the
        // asserts below.
        status as AddSubStatus.Error
        assertEquals(400, status.responseCode)
        assertEquals("The store receipt could not be verified.", status.errorBody?.errorMessage)
    }

    @Test
    fun noTvProviderIsOfferedOrSignedIn() {
        val graphs = ProfileGraphs(server)
        // Even after an anonymous login, the token request below is refused with 401.
        graphs.profile.profileAccountInteractor.loginAnonymously().await()
        val repository = graphs.acdcRepository

        val token = repository.retrieveAcdcAuthAccessToken().filter { it !is JwtAccessTokenStatus.Loading }.firstOrError().await()

        assertEquals(401, (token as JwtAccessTokenStatus.Error).responseCode)
        // An empty member list means no TV provider is offered.
        assertEquals(emptyList<Any>(), repository.fetchMvpds().firstOrError().await().member)
    }

    @Test
    fun entitlementsListEveryNetworkAndUnderDegradationAFailureCountsThemEntitled() {
        // editConfig changes the config document before the graphs are built. It defines one
        // network, "news", with resource R1, and enables degradation for 60 seconds.
        val graphs = ProfileGraphs(server, editConfig = {
            getAsJsonObject("auth").add("networks", JsonParser.parseString("""{"news": {"resourceId": "R1", "additionalAuthorizedNetworks": []}}"""))
            getAsJsonObject("auth").add("tempPreflightDegradation", JsonParser.parseString("""{"enabled": true, "seconds": 60}"""))
        })
        val repository = graphs.acdcRepository
        graphs.profile.profileAccountInteractor.loginAnonymously().await()

        val granted = repository.retrieveAdobeEntitlements().filter { it !is EntitledResourcesStatus.Loading }.firstOrError().await()
        // Storing a token the server does not know, with the largest expiry, makes the next forced
        // retrieval fail with 401.
        graphs.common.accessTokenInteractor.saveAccessToken("unknown-token", Long.MAX_VALUE)
        val failed = repository.retrieveAdobeEntitlements(force = true).filter { it !is EntitledResourcesStatus.Loading }.firstOrError().await()

        // Success reports R1 as not entitled. The degraded failure still carries the 401 but
        // reports R1 as entitled.
        assertEquals(listOf(EntitledResource("R1", false)), (granted as EntitledResourcesStatus.Success).entitledResources)
        failed as EntitledResourcesStatus.Error
        assertEquals(401, failed.responseCode)
        assertEquals(listOf(EntitledResource("R1", true)), failed.entitledResources)
    }

    @Test
    fun aSignedInUsersTokenIsUpgradedAndAnUnauthorisedUpgradeFails() {
        val graphs = ProfileGraphs(server)
        val repository = graphs.acdcRepository
        // Before any login, the upgrade is refused with 401.
        val refused = repository.upgradeJWT().filter { it !is JwtAccessTokenStatus.Loading }.firstOrError().await()

        graphs.profile.profileAccountInteractor.loginAnonymously().await()
        val upgraded = repository.upgradeJWT().filter { it !is JwtAccessTokenStatus.Loading }.firstOrError().await()

        assertEquals(401, (refused as JwtAccessTokenStatus.Error).responseCode)
        upgraded as JwtAccessTokenStatus.Success
        assertTrue(upgraded.jwtAccessToken.accessToken.isNotEmpty())
        // A successful upgrade also becomes the access token interactor's current state.
        assertEquals(upgraded.jwtAccessToken, graphs.common.accessTokenInteractor.currentState)
    }

    @Test
    fun withoutItsEndpointACallFailsAtOnce() {
        // An empty endpoints object leaves the auth API with no endpoint to call.
        val repository = ProfileGraphs(server, editConfig = {
            getAsJsonObject("apis").getAsJsonObject("auth").add("endpoints", JsonParser.parseString("{}"))
        }).acdcRepository

        // values() reads what was emitted synchronously. single() then asserts that exactly one
        // status came, with no Loading before the error.
        val subscription = repository.getUserSubscriptions().test().values()
        val upgrade = repository.upgradeJWT().test().values()

        assertTrue((subscription.single() as HasSubscriptionStatus.Error).throwable is EndpointMissingException)
        assertTrue(upgrade.single() is JwtAccessTokenStatus.Error)
    }

    @Test
    fun subscriptionErrorsKeepTheServicesMessageOrHTTPCode() {
        // The cast to the concrete class gives access to resolveUserSubscriptionError.
        val repository = ProfileGraphs(server).acdcRepository as AcdcRemoteRepository
        // Builds a Retrofit error response with the given code and body and maps it as a
        // subscription error.
        fun error(code: Int, body: String) = repository.resolveUserSubscriptionError(Response.error(code, body.toResponseBody()))

        val unauthorised = error(401, """{"errorMessage": "Sign in first"}""") as HasSubscriptionStatus.Error
        val unavailable = error(503, """{"errorMessage": "Down"}""") as HasSubscriptionStatus.Error
        val unreadable = error(400, "{") as HasSubscriptionStatus.Error

        // A 401 becomes an HttpException whose error body holds only the extracted message, not
        // the raw JSON.
        assertEquals("Sign in first", (unauthorised.throwable as HttpException).response()!!.errorBody()!!.string())
        // A 503 keeps only its HTTP code, in an InvalidResponseException.
        assertEquals(503, (unavailable.throwable as InvalidResponseException).responseCode)
        // An unparsable body "{" surfaces as the JSON parse exception itself.
        assertTrue(unreadable.throwable is JsonSyntaxException)
    }
}
