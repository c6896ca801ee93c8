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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * The profile over the replacement server's profile API: the favorites of a signed-in profile.
 * (Sign-up and sign-in by email go through the account interactor: ProfileSignInSignUpTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val tokens = AccessTokenInteractor(JwtAccessToken())

    /** A manager as the app builds it; its email sign-in and registration go through the app's account interactor, which no test here calls. */
    private fun manager(): ProfileManager = ProfileManagerImpl(
        RuntimeEnvironment.getApplication(), Single.just(profileClient(server.base)), Provider { tokens },
        Provider { throw UnsupportedOperationException("No account interactor in this test") }
    )

    private fun <T : Any> await(call: Observable<T>): T {
        val observer = call.test()
        runMainLooperUntil { observer.values().isNotEmpty() || observer.errors().isNotEmpty() }
        observer.assertNoErrors()
        return observer.values().single()
    }

    /** Registers [email] with the server and hands its token to the app's requests, as a sign-in does. */
    private fun register(email: String) {
        val body = """{"email":"$email","password":"secret"}""".toRequestBody("application/json".toMediaType())
        val answer = server.client.newCall(Request.Builder().url(server.base + "/profile/register").post(body).build()).execute()
        val user = JsonParser.parseString(answer.body!!.string()).asJsonObject
        tokens.saveAccessToken(user["accessToken"].asString, user["tokenExpiration"].asLong)
    }

    @Test
    fun favoritesAddedAndRemovedReachTheProfile() {
        val manager = manager()
        register("dee@mail.example")

        await(manager.updateFavorites(listOf(FavoriteItemDto("world-tonight", "series"), FavoriteItemDto("inside-story", "series")), emptyList()))
        await(manager.updateFavorites(emptyList(), listOf(FavoriteItemDto("inside-story", "series"))))

        val request = Request.Builder().url(server.base + "/profile/favorites").header("Authorization", tokens.currentState.accessToken).build()
        val saved = JsonParser.parseString(server.client.newCall(request).execute().body!!.string()).asJsonArray
        assertEquals(listOf("world-tonight"), saved.map { it.asJsonObject["favoriteID"].asString })
        // The profile's list reads back through the SDK.
        assertEquals(listOf(FavoriteItemDto("world-tonight", "series")), await(manager.favorites.toObservable()))
    }
}
