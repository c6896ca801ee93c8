package com.privoza.delta.forceupdate

import android.os.Build

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.forceupdate.model.ForceUpdateResponse

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

/**
 * Reads the force-update document, which lies beside the config document (so it follows the
 * environment the config comes from), and compares this install's version with the minimum of
 * the tiers that apply to the device.
 */
class ForceUpdateRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val jsonParser: JsonParser,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val buildConfigProvider: BuildConfigProvider,
    private val appInfo: AppInfo
) : AppUpdateInteractor {

    override suspend fun isUpdateRequired(): Boolean = withContext(coroutineDispatcherProvider.io()) {
        // A tier applies when it is enabled and the device runs at least its OS version; the
        // highest minimum of those tiers is the one this install must reach.
        val minimumVersion = fetchForceUpdateResponse().forceUpdateTiers
            .filter { it.enabled && compareVersions(Build.VERSION.RELEASE, it.minimumOSVersionNumber) >= 0 }
            .map { it.minimumVersionNumber }
            .maxWithOrNull(::compareVersions)
        val updateRequired = minimumVersion != null && compareVersions(appInfo.versionName, minimumVersion) < 0
        if (updateRequired) {
            Timber.w("%s %s is below the minimum version %s", buildConfigProvider.appName, appInfo.versionName, minimumVersion)
        }
        updateRequired
    }

    private fun fetchForceUpdateResponse(): ForceUpdateResponse {
        val url = frontDoorPlugin.configBaseUrl.toHttpUrl()
            .resolve(frontDoorPlugin.configEndpoint)
            ?.resolve(FORCE_UPDATE_DOCUMENT)
            ?: throw IOException("No force update address beside ${frontDoorPlugin.configEndpoint}")
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IOException("Force update check failed with HTTP ${response.code}")
            }
            return jsonParser.fromJson(body, ForceUpdateResponse::class.java) ?: ForceUpdateResponse()
        }
    }

    /**
     * Compares dotted versions number by number ("5.10" is above "5.9"); a missing number counts
     * as 0 and only the leading digits of each part count ("5.1.0-beta" is "5.1.0").
     */
    private fun compareVersions(first: String?, second: String?): Int {
        val firstNumbers = versionNumbers(first)
        val secondNumbers = versionNumbers(second)
        for (index in 0 until maxOf(firstNumbers.size, secondNumbers.size)) {
            val difference = firstNumbers.getOrElse(index) { 0 }.compareTo(secondNumbers.getOrElse(index) { 0 })
            if (difference != 0) return difference
        }
        return 0
    }

    private fun versionNumbers(version: String?): List<Int> =
        version.orEmpty().trim().split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }

    private companion object {
        const val FORCE_UPDATE_DOCUMENT = "force_update.json"
    }
}
