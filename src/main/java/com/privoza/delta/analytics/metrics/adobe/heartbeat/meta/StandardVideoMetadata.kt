/*
 * Builds a string map of media-heartbeat metadata from a Data source, filled once when the object
 * is constructed. The init block passes seventeen fixed keys to addToMetadata. Each key's branch
 * reads fields of data, swaps in a fallback text when a field is null, empty or not positive, and
 * stores the result with put. Some branches also consult the TVE feature flag or the build
 * version, so those values reflect the readers' state at construction.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.convertSecondIntoMinutes
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The class is itself the map, so it can be passed wherever a Map<String, String> is expected. It
 * keeps data as a public property, but values are computed only in init and are not refreshed if
 * data changes afterwards.
 */
class StandardVideoMetadata(val data: Data) : HashMap<String, String>() {

    /**
     * Each call fills exactly one entry and does not depend on the others. Because addToMetadata
     * is private, a key left out of this list never appears in the map.
     */
    init {
        addToMetadata("a.media.show")
        addToMetadata("a.media.season")
        addToMetadata("a.media.episode")
        addToMetadata("a.media.asset")
        addToMetadata("a.media.genre")
        addToMetadata("a.media.airDate")
        addToMetadata("a.media.digitalDate")
        addToMetadata("a.media.rating")
        addToMetadata("a.media.originator")
        addToMetadata("a.media.network")
        addToMetadata("a.media.adLoad")
        addToMetadata("a.media.pass.mvpd")
        addToMetadata("a.media.pass.auth")
        addToMetadata("a.media.feed")
        addToMetadata("a.media.format")
        addToMetadata("page.buildVersion")
        addToMetadata("page.authentication_state")
    }

    // Stores the value for the given metadata key and returns the previous value, if any.
    private fun addToMetadata(key: String): String? =
        when (key) {
            "a.media.show" -> {
                // A null or empty series name yields "no show". A series called "FNI" in any
                // letter case is replaced by the video item name. For example, series "fni" with
                // item name "Halftime" stores "Halftime".
                val seriesName = data.videoItemSeriesName
                    .takeIf { it?.isNotEmpty() ?: false }
                    ?.let {
                        /*
                         * A series named FNI falls back to the video item name
                         */
                        if (it.equals("FNI", ignoreCase = true)) {
                            // If the item name is also null or empty, this yields null and the
                            // entry falls back to "no show" below.
                            data.videoItemName
                                .takeIf { name -> name?.isNotEmpty() ?: false }
                        } else {
                            it
                        }
                    }
                put(key, seriesName ?: "no show")
            }
            "a.media.season" ->
                put(key, data.videoItemSeasonNumber
                    .takeIf { it?.let { it > 0 } ?: false }
                    ?.toString() ?: "no season")
            "a.media.episode" ->
                put(key, data.videoItemEpisodeNumber
                    .takeIf { it?.let { it > 0 } ?: false }
                    ?.toString() ?: "no episode")
            "a.media.asset" ->
                put(key, data.videoItemAssetId
                    .takeIf { it?.isNotEmpty() ?: false }
                    ?: "no asset id")
            "a.media.genre" ->
                put(key, data.videoItemGenreList
                    .takeIf { genres -> genres?.let { genres.isNotEmpty() && genres[0].isNotEmpty() } ?: false }
                    ?.let { genres -> genres[0] }
                    ?: "no genre")
            "a.media.airDate" ->
                put(key, data.videoItemOriginalAirDate
                    .takeIf { it != null }
                    ?.let {
                        // SimpleDateFormat.format throws IllegalArgumentException when the value
                        // is not a Date or Number. That case logs a warning and stores the
                        // fallback text instead. No locale or time zone is set, so the JVM
                        // defaults apply, and a fresh formatter is created for each call.
                        try {
                            SimpleDateFormat("yyyy-MM-dd").format(it)
                        } catch (ex: IllegalArgumentException) {
                            AnalyticsLogger.w("Failed to format dates")
                            "no first air date"
                        }
                    }
                    ?: "no first air date")
            "a.media.digitalDate" ->
                put(key, data.videoItemDatePublished
                    .takeIf { it != null }
                    ?.let {
                        // Mirrors the air-date branch, with its own fallback text for the
                        // published date.
                        try {
                            SimpleDateFormat("yyyy-MM-dd").format(it)
                        } catch (ex: IllegalArgumentException) {
                            AnalyticsLogger.w("Failed to format dates")
                            "no first digital date"
                        }
                    }
                    ?: "no first digital date")
            "a.media.rating" ->
                put(key, data.videoItemContentRating
                    .takeIf { it?.isNotEmpty() ?: false }
                    ?.uppercase(Locale.ROOT)
                    ?: "no rating")
            "a.media.originator" ->
                put(key, "fbc-fox")
            "a.media.network" ->
                put(key, data.videoItemNetwork
                    .takeIf { it?.isNotEmpty() ?: false }
                    ?: "no network")
            "a.media.adLoad" ->
                put(key, if (data.videoItemContentAdType?.uppercase(Locale.ROOT) == "CLEAN") "2" else "1")
            "a.media.pass.mvpd" ->
                put(
                    key,
                    when {
                        // With TVE disabled this branch yields an empty string, which the takeIf
                        // after the when turns into "no mvpd".
                        StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) -> {
                            when {
                                data.authManagerIsLoggedInPreviewPass -> {
                                    // A preview-pass login is reported as a TempPass label filled
                                    // with the result of convertSecondIntoMinutes. For example, a
                                    // result of "10" gives "TempPass_fbcfox_10min".
                                    String.format("TempPass_fbcfox_%smin", convertSecondIntoMinutes(data.previewPassFacadePreviewPassFacadeTime))
                                }
                                else -> {
                                    // A null or empty provider id is not stored as is;
                                    // isNullOrEmpty below replaces it with "no mvpd".
                                    data.authManagerCurrentMvpdProviderId
                                }
                            }
                        }
                        else -> {
                            ""
                        }
                    }.takeIf { !it.isNullOrEmpty() } ?: "no mvpd"
                )
            "a.media.pass.auth" ->
                put(
                    key,
                    data.videoItemRequiresAuth
                        .takeIf { it?.let { requiresAuth -> requiresAuth && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) } ?: false }
                        ?.let { if (data.authManagerIsUserAuthenticated) "unlocked" else "locked" }
                        ?: "no subscription type"
                )
            "a.media.feed" ->
                put(key, data.videoItemAssetMetaServer
                    .takeIf { it?.isNotEmpty() ?: false }
                    ?: "no feed")
            "a.media.format" ->
                put(key, data.videoItemIsVideoTypeFullEpisode.let { if (it == true) "1" else "0" })
            "page.buildVersion" ->
                put(key, AnalyticsHelper.getBuildVersion().takeIf { it?.isNotEmpty() ?: false }
                    ?: "no build version")
            "page.authentication_state" -> put(
                key,
                if (data.authManagerIsAuthenticated && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) "authenticated" else "not authenticated"
            )
            else -> {
                // An unrecognised key stores nothing and returns null, leaving the map unchanged.
                null
            }
        }
}
