package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServerRule

/** The profile client's sign-in jobs against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FoxKitProfileApiClientTest {
    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun anonymousLoginGivesAToken() {
        val client = profileClient(server.base)
        val user = await<UserResponse> { client.login(LoginRequest.Builder().setDeviceId("device-1").create(), it) }.data()
        assertFalse(user.accessToken.isNullOrEmpty())
        assertEquals("anonymous", user.accountType)
        assertEquals("device-1", user.deviceId)
    }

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
        assertNotEquals(registered.accessToken, user.accessToken)

        val wrong = LoginRequest.Builder().setEmail("ann@example.com").setPassword("guess").create()
        val failure = await<UserResponse> { client.login(wrong, it) } as FoxKitResponse.Failure
        assertEquals(401, (failure.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)
        assertEquals("Login", failure.identifier)
    }
}
