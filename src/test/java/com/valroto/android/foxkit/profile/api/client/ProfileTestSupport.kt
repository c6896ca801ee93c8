package com.valroto.android.foxkit.profile.api.client

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.sun.net.httpserver.HttpServer
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A profile client for the server at base, as the app builds it. The process lifecycle is resumed
 * first, as the app's startup initializer does, so that the client's cache follows its database.
 */
fun profileClient(base: String, token: String = "app-token"): FoxKitProfileApiClient {
    (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
    return FoxKitProfileApiClient(
        RuntimeEnvironment.getApplication(),
        ProfileClientConfiguration.Builder().setApiKey("api-key").setJwtAccessToken(token).setBaseUrl("$base/profile/").create()
    )
}

/** Collects what a FoxKit callback is given. */
open class Collected<T : EmptyStateInfo> : FoxKitResponseCallback<T> {
    val results = CopyOnWriteArrayList<FoxKitResponse<T>>()
    override fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>) { results.add(foxKitResponse) }
    override fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>) { results.add(foxKitFailure) }
}

/** Runs the main looper until condition holds (results are posted there), for at most 10 s. */
fun runMainLooperUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Makes a call and waits for its one result. */
fun <T : EmptyStateInfo> await(call: (FoxKitResponseCallback<T>) -> Unit): FoxKitResponse<T> {
    val collected = Collected<T>()
    call(collected)
    runMainLooperUntil { collected.results.isNotEmpty() }
    return collected.results.single()
}

fun <T : EmptyStateInfo> FoxKitResponse<T>.data(): T = (this as FoxKitResponse.Success<T>).response

/** A local server that records each request and answers 200 with answer; stop it after use. */
class RecordingServer(private val answer: String = "{}") {
    data class Recorded(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Recorded>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(Recorded(exchange.requestMethod, exchange.requestURI.toString(),
                exchange.requestHeaders.mapValues { it.value.first() }, exchange.requestBody.readBytes().decodeToString()))
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)
}

/** A client signed in as a newly registered account, and that account. */
fun signedInClient(base: String, email: String): Pair<FoxKitProfileApiClient, com.valroto.android.foxkit.profile.api.responses.UserResponse> {
    val user = await<com.valroto.android.foxkit.profile.api.responses.UserResponse> {
        profileClient(base).register(
            com.valroto.android.foxkit.profile.api.requests.RegisterRequest.Builder().setEmail(email).setPassword("secret").create(), it
        )
    }.data()
    return profileClient(base, user.accessToken!!) to user
}
