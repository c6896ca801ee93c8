package com.valroto.android.foxkit.core.response

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Starts one FoxKit call and returns its result once the client has posted it to the main thread. */
fun <T : EmptyStateInfo> awaitResponse(start: (FoxKitResponseCallback<T>) -> Unit): FoxKitResponse<T> {
    val results = mutableListOf<FoxKitResponse<T>>()
    start(object : FoxKitResponseCallback<T> {
        override fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>) { results.add(foxKitResponse) }
        override fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>) { results.add(foxKitFailure) }
    })
    val deadline = System.currentTimeMillis() + 5000
    while (results.isEmpty() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return results.single()
}
