package com.privoza.delta.network

import com.google.gson.JsonParser
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.foxkit.profile.api.client.profileClient
import com.valroto.android.foxkit.profile.api.client.runMainLooperUntil
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * The profile over the replacement server's profile API: registration and sign-in by email, the
 * token they hand to the app's other requests, and favorites.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val tokens = AccessTokenInteractor(JwtAccessToken())

    /** A manager as the app builds it; a second one is the app's next start. */
    private fun manager(): ProfileManager = ProfileManagerImpl(RuntimeEnvironment.getApplication(), Single.just(profileClient(server.base)), Provider { tokens })

    private fun <T : Any> await(call: Observable<T>): T {
        val observer = call.test()
        runMainLooperUntil { observer.values().isNotEmpty() || observer.errors().isNotEmpty() }
        observer.assertNoErrors()
        return observer.values().single()
    }

    private class Registration : ProfileManager.CreateProfileCallback {
        var outcome: Pair<Int, String>? = null
        override fun onProfileRegistrationSuccess() {
            outcome = 200 to ""
        }

        override fun onProfileRegistrationError(statusCode: Int, responseBody: String) {
            outcome = statusCode to responseBody
        }
    }

    private fun register(manager: ProfileManager, email: String): Pair<Int, String> {
        val registration = Registration()
        manager.registerUser(email, "secret", "Ann", "Lee", false, null, registration)
        runMainLooperUntil { registration.outcome != null }
        return registration.outcome!!
    }

    @Test
    fun aRegisteredProfileIsSignedInAndItsTokenGoesToTheAppsRequests() {
        val manager = manager()
        assertFalse(manager.isLoggedInUser)

        assertEquals(200, register(manager, "ann@mail.example").first)

        assertTrue(manager.isLoggedInUser)
        assertEquals("Ann", manager.firstName)
        assertTrue(tokens.currentState.accessToken.isNotEmpty())
        // The next start knows who is signed in before any call.
        assertEquals(manager.profileId, manager().profileId)
    }

    @Test
    fun anEmailCanBeRegisteredOnceAndTheServicesAnswerGoesToTheCallback() {
        register(manager(), "bob@mail.example")

        val (status, body) = register(manager(), "bob@mail.example")

        assertEquals(409, status)
        assertTrue(body.contains("already exists"))
    }

    @Test
    fun signingInNeedsTheRightPassword() {
        register(manager(), "cy@mail.example")
        val manager = manager()

        val wrong = manager.loginUser("cy@mail.example", "guess").test()
        runMainLooperUntil { wrong.errors().isNotEmpty() }
        wrong.assertNoValues()

        assertTrue(await(manager.loginUser("cy@mail.example", "secret")).isLoggedInUser)
    }

    @Test
    fun favoritesAddedAndRemovedReachTheProfile() {
        val manager = manager()
        register(manager, "dee@mail.example")

        await(manager.updateFavorites(listOf(FavoriteItemDto("world-tonight", "series"), FavoriteItemDto("inside-story", "series")), emptyList()))
        await(manager.updateFavorites(emptyList(), listOf(FavoriteItemDto("inside-story", "series"))))

        val request = Request.Builder().url(server.base + "/profile/favorites").header("Authorization", tokens.currentState.accessToken).build()
        val saved = JsonParser.parseString(server.client.newCall(request).execute().body!!.string()).asJsonArray
        assertEquals(listOf("world-tonight"), saved.map { it.asJsonObject["favoriteID"].asString })
        // The profile's list reads back through the SDK.
        assertEquals(listOf(FavoriteItemDto("world-tonight", "series")), await(manager.favorites.toObservable()))
    }
}
