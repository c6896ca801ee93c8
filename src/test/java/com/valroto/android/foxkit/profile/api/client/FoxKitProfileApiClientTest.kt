/*
 * Checks the profile client's login, registration and configuration against two servers. One is
 * the replacement server from the rule, which keeps accounts and issues tokens. The other is a
 * RecordingServer, which answers every request with {} and keeps the method, path, headers and
 * body for inspection. Each call goes through await, which hands a Collected callback to the
 * client and pumps the main looper until one result arrives; data() then casts that result to
 * Success. Tests that start a RecordingServer stop it in finally, so its port is released even
 * when an assertion fails.
 */
package com.valroto.android.foxkit.profile.api.client

import com.google.gson.JsonParser
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.model.Receipt
import com.valroto.android.foxkit.profile.api.requests.GetFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterWithEmailVerificationRequest
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.RegisterWithEmailVerificationResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServerRule

/** The profile client's sign-in and registration jobs against the replacement server, and the login body and headers. */
@RunWith(RobolectricTestRunner::class)
class FoxKitProfileApiClientTest {
    /**
     * The rule supplies a fresh replacement server, whose base URL feeds profileClient.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * An anonymous login sends only a device id and should come back as an anonymous account
     * holding a token and that same device id.
     */
    @Test
    fun anonymousLoginGivesAToken() {
        val client = profileClient(server.base)
        val user = await<UserResponse> { client.login(LoginRequest.Builder().setDeviceId("device-1").create(), it) }.data()
        assertFalse(user.accessToken.isNullOrEmpty())
        assertEquals("anonymous", user.accountType)
        assertEquals("device-1", user.deviceId)
    }

    /**
     * Registration and a later login share one profile id but get separate tokens. A wrong
     * password ends in a Failure carrying HTTP 401 and tagged with the Login identifier.
     */
    @Test
    fun registerThenLoginWithEmailAndPasswordAndAWrongPasswordFails() {
        val client = profileClient(server.base)
        val registered = await<UserResponse> {
            client.register(RegisterRequest.Builder().setEmail("ann@example.com").setPassword("secret").setDeviceId("device-1").create(), it)
        }.data()
        assertEquals("ann@example.com", registered.email)

        val login = LoginRequest.Builder().setEmail("ann@example.com").setPassword("secret").setDeviceId("device-1").create()
        val user = await<UserResponse> { client.login(login, it) }.data()
        assertEquals(registered.profileId, user.profileId)
        // The login issues a fresh token instead of handing back the registration's token.
        assertNotEquals(registered.accessToken, user.accessToken)

        val wrong = LoginRequest.Builder().setEmail("ann@example.com").setPassword("guess").create()
        val failure = await<UserResponse> { client.login(wrong, it) } as FoxKitResponse.Failure
        // The cast checks that the error is an HTTP error before the status code is read from it.
        assertEquals(401, (failure.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)
        assertEquals("Login", failure.identifier)
    }

    /**
     * Registration with email verification pauses once the account exists, handing the new account
     * over in a continuation while results stay empty. After continueTask, the verification
     * message arrives as the single result, and the client configuration holds the new account's
     * token with a Bearer prefix.
     */
    @Test
    fun registrationWithEmailVerificationSendsTheEmailWithTheNewAccountsToken() {
        val client = profileClient(server.base)
        val callback = object : Collected<RegisterWithEmailVerificationResponse>(), RegisterWithEmailVerificationResponseCallback {
            var continuation: RegisterContinuation? = null
            override fun onRegisterSuccess(registerContinuation: RegisterContinuation) { continuation = registerContinuation }
        }
        val request = RegisterWithEmailVerificationRequest.Builder().setEmail("bea@example.com").setPassword("secret")
            .setIsEmailSend(true).setStationId("station-1").create()
        client.registerWithEmailVerification(request, callback)
        runMainLooperUntil { callback.continuation != null }
        val registered = (callback.continuation!!.foxKitResponse as FoxKitResponse.Success).response
        assertEquals("bea@example.com", registered.email)
        // Results are still empty because the email step waits on continueTask.
        assertEquals(emptyList<Any>(), callback.results)

        callback.continuation!!.continueTask()
        runMainLooperUntil { callback.results.isNotEmpty() }
        assertEquals("A verification email was sent.", callback.results.single().data().message)
        // This shows the client swapped its configured token for the registration's token,
        // prefixed with Bearer.
        assertEquals("Bearer ${registered.accessToken}", client.getClientConfiguration().jwtAccessToken)
    }

    /**
     * The anonymous login goes out with no Authorization header and lists its Play Store receipt
     * under the playstore key, using a subscriptionID field. The email login carries the app token
     * as a Bearer header and has no receipts key.
     */
    @Test
    fun anonymousLoginSendsNoTokenAndReceiptsGoUnderTheirStore() {
        // The recorder answers {} to everything, so the test inspects only the recorded requests
        // and ignores what the client makes of the reply.
        val recorder = RecordingServer()
        try {
            val client = profileClient(recorder.base)
            val receipt = Receipt.PlayStoreReceipt(token = "purchase", subscriptionId = "monthly", packageName = "app")
            await<UserResponse> { client.login(LoginRequest.Builder().setDeviceId("d").setReceipts(listOf(receipt)).create(), it) }
            val anonymous = recorder.requests.last()
            assertNull(anonymous.headers["Authorization"])
            // The api key set in profileClient is sent in an X-api-key header.
            assertEquals("api-key", anonymous.headers["X-api-key"])
            val receipts = JsonParser.parseString(anonymous.body).asJsonObject["receipts"].asJsonObject
            assertEquals("monthly", receipts["playstore"].asJsonArray[0].asJsonObject["subscriptionID"].asString)

            await<UserResponse> { client.login(LoginRequest.Builder().setEmail("a@b.c").setPassword("p").setDeviceId("d").create(), it) }
            val withEmail = recorder.requests.last()
            assertEquals("Bearer app-token", withEmail.headers["Authorization"])
            assertFalse(JsonParser.parseString(withEmail.body).asJsonObject.has("receipts"))
        } finally {
            recorder.stop()
        }
    }

    /**
     * Listing favourites first must not change how a later login serializes its receipts: the
     * playstore key and subscriptionID field should look as they do on a first call.
     */
    @Test
    fun receiptsStayUnderTheirStoreAfterFavouritesAreListed() {
        val recorder = RecordingServer()
        try {
            val client = profileClient(recorder.base)
            await<GetFavoritesResponse> { client.getFavorites(GetFavoritesRequest.Builder().create(), it) }
            val receipt = Receipt.PlayStoreReceipt(token = "purchase", subscriptionId = "monthly", packageName = "app")
            await<UserResponse> { client.login(LoginRequest.Builder().setDeviceId("d").setReceipts(listOf(receipt)).create(), it) }
            val receipts = JsonParser.parseString(recorder.requests.last().body).asJsonObject["receipts"].asJsonObject
            assertEquals("monthly", receipts["playstore"].asJsonArray[0].asJsonObject["subscriptionID"].asString)
        } finally {
            recorder.stop()
        }
    }

    /**
     * The configuration builder rejects a missing api key or token with IllegalArgumentException.
     * The QR code URL ends in site id, reg code and size, with the size clamped between 100 and
     * 1000.
     */
    @Test
    fun theConfigurationNeedsKeyTokenAndUrlAndTheQrCodeSizeIsKeptInRange() {
        // Only the base URL is set, so the key and the token are both missing; the message names
        // the key, which means the key is checked first.
        val noKey = assertThrows(IllegalArgumentException::class.java) { ProfileClientConfiguration.Builder().setBaseUrl("b").create() }
        assertEquals("Failed to read ApiKey. This field can not be empty.", noKey.message)
        val noToken = assertThrows(IllegalArgumentException::class.java) { ProfileClientConfiguration.Builder().setApiKey("k").create() }
        assertEquals("Failed to read JwtAccessToken. This field can not be empty.", noToken.message)

        val client = profileClient(server.base)
        // With site 3 and code AB, a size of 50 becomes 100, 300 is kept as it is, and 2000
        // becomes 1000.
        fun qrUrl(size: Int) = client.generateQrCodeUrl(QrCodeGeneratorRequest.Builder().setSiteId(3).setRegCode("AB").setSize(size).create())
        assertTrue(qrUrl(50).endsWith("/3/AB/100"))
        assertTrue(qrUrl(300).endsWith("/3/AB/300"))
        assertTrue(qrUrl(2000).endsWith("/3/AB/1000"))
    }
}
