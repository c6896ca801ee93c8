package com.valroto.android.foxkit.profile.api.client

import android.os.Looper
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A profile client for the server at base, as the app builds it. */
fun profileClient(base: String, token: String = "app-token") = FoxKitProfileApiClient(
    RuntimeEnvironment.getApplication(),
    ProfileClientConfiguration.Builder().setApiKey("api-key").setJwtAccessToken(token).setBaseUrl("$base/profile/").create()
)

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
