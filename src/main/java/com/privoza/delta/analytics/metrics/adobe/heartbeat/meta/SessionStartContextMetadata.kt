/*
 * Builds a string map of session-start context metadata from a Data object, using feature flags
 * and shared analytics state where needed. buildContextMetadata walks a fixed list of keys, and
 * addToMetadata computes each key's value and stores it in the map that this class itself is.
 * Shared getters (seriesName, title, season, episode, episodeLength, network, airDate, getFormat,
 * isLive) derive values used by several keys. These getters substitute placeholder strings such as
 * "no title" when a source field is null, empty or non-positive. Several keys depend on the
 * ENABLE_TVE flag or on whether the play action is live, and the map stays empty until
 * buildContextMetadata is called.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.valroto.playbacktypemodels.PLAY_ACTION_LIVE
import java.text.SimpleDateFormat

/**
 * The instance is itself the result map, and every getter reads data again when called, so values
 * reflect Data at the moment buildContextMetadata runs.
 */
class SessionStartContextMetadata(val data: Data) : HashMap<String, String>() {

    /**
     * Fetched once at construction, and every ENABLE_TVE check in addToMetadata goes through this
     * reader.
     */
    val featureFlagReader: FeatureFlagReader = StaticFeatureFlagReader.getReader()

    companion object {
        const val USER_TYPE_EMAIL = "email"
        const val USER_TYPE_SOCIAL = "social"
    }

    /**
     * Calls addToMetadata once per key in a fixed order and returns this so the call can be
     * chained. Calling it again overwrites each entry with a freshly computed value. For live
     * play, video.affwin and video.assetType are left out of the map because their branches store
     * nothing.
     */
    fun buildContextMetadata(): SessionStartContextMetadata {
        addToMetadata("user.dcg_profile_id")
        addToMetadata("video.concattitle")
        addToMetadata("video.tms_id")
        addToMetadata("video.genre")
        addToMetadata("video.assettype")
        addToMetadata("video.contentadtype")
        addToMetadata("video.lvs")
        addToMetadata("video.rating")
        addToMetadata("video.source")
        addToMetadata("video.network")
        addToMetadata("video.playerid")
        addToMetadata("video.title")
        addToMetadata("video.wpr")
        addToMetadata("video.closedcaptionoptions")
        addToMetadata("video.show")
        addToMetadata("video.season")
        addToMetadata("video.episode")
        addToMetadata("video.embeddedhost")
        addToMetadata("video.contentsubscriptiontype")
        addToMetadata("video.url")
        addToMetadata("video.ugcclip")
        addToMetadata("video.mvpd")
        addToMetadata("video.airdate")
        addToMetadata("video.isResume")
        addToMetadata("video.sportstype")
        addToMetadata("video.autoplay")
        addToMetadata("video.sponsor")
        addToMetadata("video.feedname")
        addToMetadata("video.stationid")
        addToMetadata("video.affwin")
        addToMetadata("video.assetType")
        addToMetadata("video.isContinuous")
        addToMetadata("video.screenLayout")
        addToMetadata("page.buildVersion")
        addToMetadata("page.authentication_state")
        addToMetadata("video.isRestart")
        addToMetadata("user.network_entitlement_list")
        addToMetadata("video.authorizing_network_list")
        addToMetadata("video.authorizing_network")
        addToMetadata("video.crossDevicePlay")
        addToMetadata("video.castSource")
        return this
    }

    /**
     * Computes and stores the value for one key and returns what HashMap.put returns, the previous
     * value or null. Unknown keys return null without touching the map, and so do the two branches
     * skipped for live play.
     */
    private fun addToMetadata(key: String): Any? {
        return when (key) {
            "user.dcg_profile_id" -> {
                val profileId = data.profileManagerProfileId

                // A null profile id is stored as an empty string, not as a placeholder like the
                // other keys.
                put(key, profileId?.let {
                    it
                } ?: "")
            }
            // Concatenation of Series Name | Complete title of the content asset | Season number | Episode number | Original AirDate | Total length of the episode | Format (LVS)
            "video.concattitle" -> {
                // Every part comes from a getter that already substitutes a placeholder, so seven
                // parts are always joined, even when Data is empty.
                val seriesName = seriesName
                val title = title
                var season: String = this.season
                var episode: String = this.episode
                val airDate = airDate
                val episodeLength = episodeLength.toString()
                val format = getFormat()

                // Only real numbers get the s or e prefix, and the placeholders pass through
                // unchanged.
                if (!season.equals("no season", ignoreCase = true)) {
                    season = "s${season.uppercase()}"
                }
                if (!episode.equals("no episode", ignoreCase = true)) {
                    episode = "e${episode.uppercase()}"
                }

                // Example: series Show, title Pilot, season 2, episode 5, no air date, duration
                // 1800.0, full episode gives Show|Pilot|s2|e5|no airdate|1800.0|long-form.
                val items = listOf(seriesName, title, season, episode, airDate, episodeLength, format)
                put(key, items.joinToString("|"))
            }
            "video.tms_id" -> {
                val tmsId: String? = data.videoItemTmsId

                // An empty id is treated like null, and both give the placeholder; the other
                // single-field keys below follow the same pattern.
                put(key, tmsId?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no tms id")
            }
            "user.network_entitlement_list" -> {
                val networkEntitlements = data.authManagerUserNetworkEntitlements

                // An empty entitlement value is stored as "no entitlements", and any other value
                // is stored through toString.
                put(key, networkEntitlements.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no entitlements")
            }
            "video.contentadtype" -> {
                val contentAdType = data.videoItemContentAdType

                put(key, contentAdType?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no video type")
            }
            "video.lvs" -> {
                // Same value as the last part of video.concattitle.
                put(key, getFormat())
            }
            "video.genre" -> {
                val genres: List<String>? = data.videoItemGenreList
                // Only the first genre is considered, so if it is empty the placeholder stays even
                // when later entries are not empty.
                var newGenre = "no genre"
                genres?.let {
                    var foundGenre: String? = null
                    if (!it.isEmpty()) {
                        if (it[0].isNotEmpty()) {
                            foundGenre = it[0]
                        }
                    }

                    foundGenre?.let {
                        newGenre = foundGenre
                    }
                }

                put(key, newGenre)
            }
            "video.assettype" -> {
                // Movie, Episode, Clip

                var type = "no type"
                // Any non-null video type starts as clip. Example: a live stream with a null movie
                // flag fails the first test, which needs the flag to be exactly false, and becomes
                // movie. The same stream with the flag false becomes episode.
                data.videoItemVideoType?.let {
                    type = "clip"
                    if ((data.videoItemIsVideoTypeFullEpisode == true || isLive) && data.videoItemIsVideoTypeMovie == false) {
                        type = "episode"
                    } else if (isLive || data.videoItemIsVideoTypeMovie == true) {
                        type = "movie"
                    }
                }

                put(key, type)
            }
            "video.title" -> {
                // Title and duration joined by a pipe, for example Pilot|1800.0, or no
                // title|3600.0 when both are missing.
                put(key, "$title|$episodeLength")
            }
            "page.buildVersion" -> {
                val versionName = AnalyticsHelper.getBuildVersion()

                put(key, versionName)
            }
            "video.url" -> {
                val url = data.videoItemUrl

                put(key, url?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no url")
            }
            "video.autoplay" -> {
                // Always reported as true, whatever Data holds.
                put(key, "true")
            }
            "page.authentication_state" -> {
                val authenticationState: String

                // Without the TVE flag the state is always "not authenticated", whatever the auth
                // manager reports.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    authenticationState = if (data.authManagerIsAuthenticated)
                        "authenticated"
                    else
                        "not authenticated"
                } else {
                    authenticationState = "not authenticated"
                }

                put(key, authenticationState)
            }
            "video.season" -> {
                // Bare number or "no season", with no s prefix, unlike the concatenated title.
                put(key, season)
            }
            "video.show" -> {
                put(key, seriesName)
            }
            "video.mvpd" -> {
                val mvpd = data.authManagerCurrentMvpdProviderId

                // The provider id is reported only when it is non-empty and TVE is enabled; in
                // every other case the value is "no mvpd".
                var newMvpd = (if (mvpd.isNotEmpty() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) mvpd else null)

                if (newMvpd == null) {
                    newMvpd = "no mvpd"
                }
                put(key, newMvpd.toString())
            }
            "video.contentsubscriptiontype" -> {
                val requiresAuth = data.videoItemRequiresAuth

                var subscriptionType = "no subscription type"
                // A null requiresAuth, or TVE being disabled, keeps "no subscription type".
                // Otherwise true gives locked and false gives unlocked.
                requiresAuth?.let {
                    var requiresAuthWithFeatureCheck: Boolean? = null

                    var gotExpected = false
                    if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                        requiresAuthWithFeatureCheck = it
                        gotExpected = true
                    }

                    if (gotExpected) {
                        subscriptionType = if (requiresAuthWithFeatureCheck == true) "locked" else "unlocked"
                    }
                }

                put(key, subscriptionType)
            }
            "video.embeddedhost" -> {
                // Passed through exactly as Data holds it, with no placeholder.
                put(key, data.embeddedHost)
            }
            "video.authorizing_network" -> {
                val pdkSpecAuthorizingNetwork = "no authorizing network"

                // With TVE on, a non-empty authorizingNetwork wins. Otherwise
                // getAuthorizingNetwork falls back to the network getter, which gives the video
                // item network or "no network".
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    val networkName = data.authorizingNetwork

                    var expectedAuthorizingNetwork: String? = null


                    if (networkName.isNotEmpty()) {
                        expectedAuthorizingNetwork = networkName
                    }

                    return put(key, getAuthorizingNetwork(expectedAuthorizingNetwork ?: "", network))
                } else {
                    // Without TVE, the app id from a successful IAP config is used if it is
                    // non-empty. Any other status, a missing products or appId, or an empty id
                    // gives "no authorizing network".
                    val iapConfigStatus = SharedAnalyticsData.iapConfigStatus

                    var networkName: String? = null

                    // Fall back to the IAP app id if TVE isn't enabled
                    if (iapConfigStatus is IapConfigStatus.Success) {
                        iapConfigStatus.iapConfig.products?.appId?.let {
                            if (it.isNotEmpty()) {
                                networkName = it
                            }
                        }

                        return put(key, networkName ?: pdkSpecAuthorizingNetwork)
                    } else {
                        return put(key, networkName ?: pdkSpecAuthorizingNetwork)
                    }
                }
            }
            "video.authorizing_network_list" -> {
                // The list arrives as a single string, and an empty string maps to the
                // placeholder.
                val mvpdList = data.authorizingNetworkList

                var value: String? = null
                if (mvpdList.isNotEmpty()) {
                    value = mvpdList
                }

                return put(key, value ?: "no authorizing network")
            }
            "video.rating" -> {
                val videoItemContentRating = data.videoItemContentRating

                var rating = "no rating"

                videoItemContentRating?.let {
                    var newRating: String? = null
                    if (it.isNotEmpty()) {
                        newRating = it.toString()
                    }
                    newRating?.let {
                        rating = it
                    }
                }

                put(key, rating)
            }
            "video.network" -> {
                // Uses the network getter, so a null or empty video item network is stored as "no
                // network".
                put(key, network)
            }
            // An episode number associated with the content asset.
            "video.episode" -> {
                // The episode number is sent only when the full-episode flag is true. A null or
                // false flag gives "no episode" even when a number exists.
                val newEpisode: String = if (isVideoTypeFullEpisode()) episode else "no episode"

                put(key, newEpisode)
            }
            // Original Air Date of the episode (MM/DD/YYYY)
            "video.airdate" -> {
                // Formatted by the airDate getter; a null or unformattable date becomes "no
                // airdate".
                val airDate = airDate

                put(key, airDate)
            }
            "video.sportstype" -> put(key, "no sport")
            // UGC = User Generated Content
            "video.ugcclip" -> put(key, "none")
            // "false" or "true"
            "video.isResume" -> {
                put(key, data.isResume.toString())
            }
            // "false" or "true"
            "video.isContinuous" -> {
                put(key, data.isContinuousPlay.toString())
            }
            // Is this session a re-watch session that started from the beginning of the content.
            "video.isRestart" -> {
                put(key, data.isVideoRestarted.toString())
            }
            "video.sponsor" -> {
                put(key, "no sponsor")
            }
            //Feed Name
            "video.feedname" -> {
                // Sourced from the asset meta server field; empty and null both give "no feed
                // name".
                val feedName: String? = data.videoItemAssetMetaServer

                put(key, feedName?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no feed name")
            }
            // removed for live streams
            "video.affwin" -> {
                // For live play nothing is stored and null is returned, so the key is absent from
                // the map instead of holding a placeholder.
                if (!isLive) {
                    val sportsID: String? = data.videoItemTrackingDataPropAffWin

                    val sports = sportsID?.takeIf { it.isNotEmpty() }?.let {
                        it.toString()
                    } ?: "no affiliate window"

                    put(key, sports)
                } else {
                    null
                }
            }
            "video.assetType" -> {
                // Only used for non-live streams
                if (!isLive) {
                    // Read from the affiliate program tracking field with "no type" as its
                    // placeholder. As with video.affwin, live play leaves the key absent.
                    val sportsID = data.videoItemTrackingDataPropAffProg

                    val sports = sportsID?.takeIf { it.isNotEmpty() }?.let {
                        it.toString()
                    } ?: "no type"

                    put(key, sports)
                } else {
                    null
                }
            }
            "video.playerid" -> {
                // Stored as Data holds it, with no placeholder substitution.
                put(key, data.adobePlayerId)
            }
            "video.wpr" -> {
                val videoItemGuid: String? = data.videoItemGuid

                put(key, videoItemGuid?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no wpr")
            }
            "video.closedcaptionoptions" -> {
                // The fixed options string is sent whenever a captioning manager exists, without
                // reading any of its settings.
                var ccStatus = "no closed captions options"

                if (data.captioningManager != null) {
                    ccStatus = "language=en|color=#000000|weight=12"
                }

                put(key, ccStatus)
            }
            "video.stationid" -> {
                val callSign: String? = data.videoItemCallSign

                put(key, callSign?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no stationid")
            }
            "video.source" -> {
                // Reads the same field as the network getter but uses its own placeholder, "no
                // source".
                val network: String? = data.videoItemNetwork

                put(key, network?.takeIf { it.isNotEmpty() }?.let {
                    it.toString()
                } ?: "no source")
            }
            "video.screenLayout" -> {
                put(key, "no multiview")
            }
            "video.crossDevicePlay" -> {
                // Reported as the literal text true or false.
                val crossDevicePlay: String = if (data.isCrossDevice) "true" else "false"

                put(key, crossDevicePlay)
            }
            "video.castSource" -> {
                // A cast source is reported only for cross-device sessions with a non-empty id. A
                // non-empty id on a session that is not cross-device still gives "no cast source".
                val castSource: String = if (data.isCrossDevice && data.castSourceId.isNotEmpty()) {
                    data.castSourceId
                } else {
                    "no cast source"
                }

                put(key, castSource)
            }

            else -> return null
        }
    }

    /**
     * Returns the first of the two arguments that is not empty, or the placeholder if both are
     * empty. Both parameters are non-null Strings, so the null checks only test for emptiness.
     */
    private fun getAuthorizingNetwork(mvpd: String, networkName: String): String {
        return if (!mvpd.isNullOrEmpty()) {
            mvpd
        } else if (!networkName.isNullOrEmpty()) {
            networkName
        } else {
            "no authorizing network"
        }
    }

    /**
     * Returns "no format" when the video type is null or empty. Otherwise it returns long-form if
     * the full-episode flag is true, the type equals movie in any case, or play is live, and
     * short-form otherwise. Example: type Movie with a null flag gives long-form, and type clip on
     * non-live play gives short-form.
     */
    fun getFormat(): String {
        var newFormat = "no format"

        data.videoItemVideoType?.let {
            if (it.isNotEmpty()) {
                newFormat = if (data.videoItemIsVideoTypeFullEpisode?.equals(true) == true ||
                    it.equals("movie", ignoreCase = true) ||
                    isLive) {
                    "long-form"
                } else {
                    "short-form"
                }
            }
        }

        return newFormat
    }

    val seriesName: String
        get() {
            val seriesName = data.videoItemSeriesName

            // A null or empty series name becomes "no show name".
            return if (!seriesName.isNullOrEmpty()) seriesName else "no show name"
        }

    val title: String
        get() {
            val title = data.videoItemName

            // A null or empty item name becomes "no title".
            return if (!title.isNullOrEmpty()) title else "no title"
        }

    val season: String
        get() {
            val seasonNumber = data.videoItemSeasonNumber
            // After conversion with toInt, zero or negative values count as missing, so 0 gives
            // "no season".
            if (seasonNumber != null) {
                val seasonNumber = seasonNumber.toInt()

                if (seasonNumber > 0) {
                    return "$seasonNumber"
                }
            }

            return "no season"
        }

    val episode: String
        get() {
            val episodeNumber = data.videoItemEpisodeNumber
            // Same rule as season: a null value, or one that converts to 0 or less, gives "no
            // episode".
            if (episodeNumber != null) {
                val episodeNumber = episodeNumber.toInt()

                if (episodeNumber > 0) {
                    return "$episodeNumber"
                }
            }

            return "no episode"
        }

    val episodeLength: Double
        get() {
            val episodeLength: Double?

            episodeLength = data.videoItemDurationInSeconds

            // Used when the duration is missing; this value then shows up in video.title and
            // video.concattitle.
            val defaultLength = 3600.0

            if (episodeLength != null) {
                return episodeLength.toDouble()
            } else {
                return defaultLength
            }
        }

    val network: String
        get() {
            val network = data.videoItemNetwork
            // A null or empty network becomes "no network".
            return if (!network.isNullOrEmpty()) network else "no network"
        }

    val airDate: String
        get() {
            val date = data.videoItemOriginalAirDate

            if (date != null) {
                try {
                    // A new formatter is built on each call and uses the device's default time
                    // zone. If formatting throws IllegalArgumentException, the error is logged and
                    // the getter falls through to "no airdate".
                    return SimpleDateFormat("MM/dd/yyyy").format(date)
                } catch (e: IllegalArgumentException) {
                    AnalyticsLogger.e("Unable to format air date.")
                }
            }

            return "no airdate"
        }

    private fun isVideoTypeFullEpisode(): Boolean {
        // A null flag counts as false.
        data.videoItemIsVideoTypeFullEpisode?.let {
            return it
        }
        return false
    }

    // Play action 1104 marks live playback
    private val isLive: Boolean
        get() = data.playAction?.let {
            // A null play action counts as not live.
            it == PLAY_ACTION_LIVE
        } ?: false
}
