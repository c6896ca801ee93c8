package com.privoza.delta.configuration.repository.strings

import com.privoza.delta.common.source.NetworkSource
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The strings document at [url], as text. A failed request gives no pair at all, so the cache
 * keeps what it has.
 */
class StringsNetworkSource(
    private val url: String,
    private val client: OkHttpClient
) : NetworkSource<String> {

    override suspend fun getData(): String? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: IOException) {
            null
        }
    }

    override suspend fun getDataAndRawResponse(): Pair<String?, String?>? = getData()?.let { it to it }
}
