/*
 * Records the most recent failed HTTP response, as parsed by PlayerNetworkErrorParser, through an
 * OkHttp interceptor installed on the player's client. getLatestError later maps that stored value
 * to a PlayerError.
 */
package com.privoza.delta.videoplayer.error

import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor
import timber.log.Timber

class PlayerErrorProvider(
    private val playerNetworkErrorParser: PlayerNetworkErrorParser,
    private val playerNetworkErrorMapper: PlayerNetworkErrorMapper
) {
    /**
     * Starts as UnknownPlayerError and is overwritten only by non-successful responses; a later
     * success does not clear it.
     */
    private var lastNetworkError: PlayerNetworkError = UnknownPlayerError

    val interceptor: Interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response. Long.MAX_VALUE allows the whole body to be buffered.
            val responseBody = response.peekBody(Long.MAX_VALUE)
            val errorBody = try {
                // Only JsonSyntaxException is caught here; it is recorded as UnknownPlayerError,
                // which maps to GENERIC.
                playerNetworkErrorParser.fromJson(responseBody.string())
            } catch (e: JsonSyntaxException) {
                Timber.e("A(n) ${responseBody.contentType()?.subtype ?: "unknown"} error occurred.")
                Timber.e(e)
                UnknownPlayerError
            }

            lastNetworkError = errorBody
        }
        response
    }

    fun getLatestError(): PlayerError = playerNetworkErrorMapper.convert(lastNetworkError)
}
