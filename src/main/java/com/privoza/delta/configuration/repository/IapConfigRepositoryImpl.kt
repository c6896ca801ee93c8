/*
 * Both public reads share one path: fetch the main config, pick a URL from its iap section,
 * download that URL synchronously with OkHttp inside the map, then parse the body into the
 * requested type. Anything thrown along that path reaches onErrorReturn and becomes the status
 * type's Error case. Subscribers therefore get exactly one status and never an error signal.
 */
package com.privoza.delta.configuration.repository

import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapConfigs
import com.privoza.delta.configuration.models.IapFlowConfig
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the IAP screens' config and the sign-up flow from the URLs in the config's "iap" section.
 * Every failure, from a missing URL to an unreadable answer, comes back as an Error status.
 */
@ApplicationScope
class IapConfigRepositoryImpl @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val client: OkHttpClient,
    private val parser: JsonParser
) : IapConfigRepository {

    override fun getIapConfig(): Single<IapConfigStatus> =
        read("config", IapConfig::class.java) { it.config }
            .map<IapConfigStatus> { IapConfigStatus.Success(it) }
            .onErrorReturn { IapConfigStatus.Error(it) }

    override fun getIapFlowConfig(): Single<IapFlowConfigStatus> =
        read("flow", IapFlowConfig::class.java) { it.flow }
            .map<IapFlowConfigStatus> { IapFlowConfigStatus.Success(it) }
            .onErrorReturn { IapFlowConfigStatus.Error(it) }

    /**
     * url picks the address out of the iap section. name only labels the error messages.
     */
    private fun <T : Any> read(name: String, type: Class<T>, url: (IapConfigs) -> String?): Single<T> =
        dcgConfigRepository.getConfig().map { config ->
            val address = config.iapConfigs?.let(url)
            // A missing iap section, a null URL and an empty URL all fail here, before any request
            // is made.
            if (address.isNullOrEmpty()) {
                throw IllegalStateException("The config names no iap $name")
            }
            // execute blocks the thread the config Single emits on, and use closes the response
            // even when parsing throws.
            client.newCall(Request.Builder().url(address).build()).execute().use { response ->
                val body = response.body
                // A non-2xx code fails here; for example, a 404 gives "The iap config answered
                // 404".
                if (!response.isSuccessful || body == null) {
                    throw IOException("The iap $name answered ${response.code}")
                }
                // A null parse result counts as a failure, so Success never wraps null.
                parser.fromJson(body, type) ?: throw IOException("The iap $name is empty")
            }
        }
}
