/*
 * Strips VPAID ads from a pre-play response and recomputes each break's duration. Checks a Context
 * and ClientConfiguration, returning an error message with an exception instead of throwing.
 * Decides from a stored preference, the configuration and the player screen URL whether legacy API
 * requests are used. Merges metadata both ways between the stream argument model (StreamMedia and
 * its Stream* parts) and the delta model (Media, Image, TrackingData, Properties). The object
 * holds no state, and each merge changes the object it writes into in place.
 */
package com.valroto.android.video.player.api.services.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.models.AssetInfoResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.args.ParcelableStreamCurtainRiser
import com.valroto.android.video.player.args.StreamActor
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamDocumentRelease
import com.valroto.android.video.player.args.StreamImage
import com.valroto.android.video.player.args.StreamLocation
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.epg.delta.Image
import com.valroto.android.video.player.epg.delta.Location
import com.valroto.android.video.player.epg.delta.Media
import com.valroto.android.video.player.epg.delta.Properties
import com.valroto.android.video.player.epg.delta.TrackingData
import com.valroto.android.video.player.logging.FoxLogUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object MediaLoaderUtils {

    /**
     * Changes each ad break in place and returns the same prePlay instance, so a null response or
     * null ads/breaks passes through unchanged. For example, a break holding a 15s VPAID ad and a
     * 30s ad with no apiFramework ends with only the 30s ad and a duration of 30.0.
     */
    @JvmStatic
    fun filterVpaidAds(
        prePlay: PrePlayResponse?,
        foxLogger: FoxLogUtil.FoxLogger? = FoxLogUtil.FoxLogger
    ): PrePlayResponse? {
        foxLogger?.trackVstMetrics("Begin filterVpaid ads")

        val eligibleAdBreaks = prePlay?.ads?.breaks
        eligibleAdBreaks?.forEach { adBreak ->
            adBreak.duration = 0.0
            val filtered =
                adBreak.ads.filter { ad ->
                    if (ad.apiFramework != null) {
                        // The match ignores case, so "VPAID" and "Vpaid" are also removed. Ads
                        // whose apiFramework is null are always kept.
                        !ad.apiFramework.equals("vpaid", true)
                    } else {
                        true
                    }
                }.onEach {
                    adBreak.duration += it.duration.toDouble() // Take the total duration.
                }
            // When every ad in the break is VPAID, the filtered list is empty and the original ads
            // stay in place, but the duration remains the sum over no ads, which is 0.0.
            if (filtered.isNotEmpty()) {
                adBreak.ads = filtered
            }
        }

        foxLogger?.trackVstMetrics("End filterVpaid ads")

        return prePlay
    }

    /**
     * The Context is checked first, and the configuration only when the Context is non-null, so at
     * most one error comes back. A null result means both checks passed.
     */
    @JvmStatic
    fun validateContextAndClientConfiguration(
        context: Context?,
        clientConfiguration: ClientConfiguration?
    ): Pair<String, Throwable>? {
        return validateContext(context) ?: validateClientConfiguration(clientConfiguration)
    }

    @JvmStatic
    fun validateClientConfiguration(clientConfiguration: ClientConfiguration?): Pair<String, Throwable>? {
        // Checks run top to bottom and the first failure wins. A configuration with both a blank
        // token and a blank API key reports only the JWT message.
        val errorMessage = when {
            clientConfiguration == null -> {
                "ClientConfiguration cannot be null"
            }
            clientConfiguration.jwtAccessToken.isNullOrBlank() -> {
                "JWT Token cannot be null, empty, or blank"
            }
            clientConfiguration.apiKey.isNullOrBlank() -> {
                "API Key cannot be null, empty, or blank"
            }
            clientConfiguration.baseApiUrl.isNullOrBlank() -> {
                "Base API URL cannot be null, empty, or blank"
            }
            else -> null
        }

        // The message is returned together with an IllegalStateException carrying the same text.
        // Callers treat null as valid.
        return if (!errorMessage.isNullOrBlank()) {
            errorMessage to IllegalStateException(errorMessage)
        } else {
            null
        }
    }

    @JvmStatic
    fun validateContext(context: Context?): Pair<String, Throwable>? {
        // A null Context is paired with an IllegalArgumentException, while configuration errors
        // use IllegalStateException.
        return if (context == null) {
            "Context cannot be null" to IllegalArgumentException("Context cannot be null")
        } else {
            null
        }
    }

    @JvmStatic
    fun isMetadataSdkFeatureFlagEnabled(
        context: Context,
        clientConfiguration: ClientConfiguration
    ): Boolean {
        // The preference is read from default shared preferences on every call and is false when
        // it is absent. When it is true, the || stops there and the configuration flag is not
        // consulted.
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getBoolean("metadata_sdk_legacy", false) || clientConfiguration.useLegacyApiRequests
    }

    /**
     * With the flag on, this returns true but requires a usable URL. Otherwise it returns true
     * only when the URL contains "vodplayer/sportsclip" in any letter case, so
     * ".../VODPlayer/SportsClip/1" gives true and a null URL gives false.
     */
    fun useLegacyApiRequests(
        context: Context,
        clientConfiguration: ClientConfiguration,
        playerScreenUrl: String?
    ): Boolean {
        val isFeatureFlagEnabled = isMetadataSdkFeatureFlagEnabled(context, clientConfiguration)
        return when {
            isFeatureFlagEnabled -> {
                // A blank or empty string also raises NullPointerException here, not only a null
                // one.
                if (playerScreenUrl.isNullOrBlank()) throw NullPointerException("PSU/LPSU cannot be null, blank or empty")
                true
            }
            else -> playerScreenUrl?.lowercase(Locale.ENGLISH)?.contains("vodplayer/sportsclip") == true
        }
    }

    /**
     * Fills gaps in assetInfoResponse.mediaInfo from streamMedia, creating an empty Media first if
     * needed. Values already present are never replaced, except retryAllowed, which is always
     * taken from streamMedia. The same instance is returned, unchanged when streamMedia is null.
     */
    @JvmStatic
    fun updateLiveAssetInfoResponseLegacy(streamMedia: StreamMedia?, assetInfoResponse: AssetInfoResponse, config: ClientConfiguration): AssetInfoResponse {

        if (streamMedia != null) {
            if (assetInfoResponse.mediaInfo == null) {
                assetInfoResponse.mediaInfo = Media()
            }

            // The non-null assertion holds because the block above creates a Media whenever
            // mediaInfo was null.
            assetInfoResponse.mediaInfo!!.apply {
                // The emptyMap fallback means additionalFields is non-null after the merge even
                // when both sides had none. exitEventStreamAssets below gets the same treatment
                // with emptyList.
                additionalFields = additionalFields ?: streamMedia.additionalFields ?: emptyMap()
                asset = asset ?: streamMedia.asset
                callSign = callSign ?: streamMedia.callSign
                castKeyArtImageUrl = castKeyArtImageUrl ?: streamMedia.castKeyArtImageUrl
                contentAdType = contentAdType ?: streamMedia.contentAdType
                contentRating = contentRating ?: streamMedia.contentRating
                description = description ?: streamMedia.description
                endDate = endDate ?: streamMedia.endDate
                episodeNumber = episodeNumber ?: streamMedia.episodeNumber
                eventShowType = eventShowType ?: streamMedia.eventShowType
                exitEventStreamAssets = exitEventStreamAssets ?: streamMedia.exitEventStreamAssets ?: emptyList()
                genres = genres ?: streamMedia.genres
                id = id ?: streamMedia.id
                // toImages turns a null stream map into an empty map, so images is never null
                // after this line.
                images = images ?: streamMedia.images.toImages()
                livePlayerScreenUrl = livePlayerScreenUrl ?: streamMedia.livePlayerScreenUrl
                name = name ?: streamMedia.name
                network = network ?: streamMedia.network
                networkLogoImageUrl = networkLogoImageUrl ?: streamMedia.networkLogoImageUrl
                originalAirDate = originalAirDate ?: streamMedia.originalAirDate
                playerScreenUrl = playerScreenUrl ?: streamMedia.playerScreenUrl
                releaseType = releaseType ?: streamMedia.releaseType
                releaseYear = releaseYear ?: streamMedia.releaseYear
                seasonNumber = seasonNumber ?: streamMedia.seasonNumber
                secondaryTitle = secondaryTitle ?: streamMedia.secondaryTitle
                seriesName = seriesName ?: streamMedia.seriesName
                seriesScreenUrl = seriesScreenUrl ?: streamMedia.seriesScreenUrl
                sportTag = sportTag ?: streamMedia.sportTag
                stationID = stationID ?: streamMedia.stationID
                tmsId = tmsId ?: streamMedia.tmsId
                videoId = videoId ?: streamMedia.videoId
                videoType = videoType ?: streamMedia.videoType
                // Existing tracking data is kept and only topped up; see getTrackingData.
                trackingData = getTrackingData(config, trackingData, streamMedia)
                retryAllowed = streamMedia.retryAllowed
            }
        }

        return assetInfoResponse
    }

    /**
     * Keeps every key and converts each value with toImage, so null values stay null while the map
     * itself is never null.
     */
    private fun Map<String, StreamImage?>?.toImages(): Map<String, Image?> {
        if (this == null) return emptyMap()
        return mapValues { entry -> entry.value.toImage() }
    }

    /**
     * The wrapped exception's localizedMessage is used first, then that of its cause, then the
     * fixed fallback text, so the result is never null.
     */
    fun getThrowableMessageFromFoxKitResponse(foxKitFailure: FoxKitResponse.Failure<PlaybackDataResponse>): String {
        return foxKitFailure.exception.exception.localizedMessage
            ?: foxKitFailure.exception.exception.cause?.localizedMessage
            ?: "An Unknown Metadata Loading Error Has Occurred"
    }

    /**
     * Prefers the trackingData already on the Media and converts the stream's tracking data only
     * when that is null. When existing data is used, its Properties are changed in place.
     */
    private fun getTrackingData(config: ClientConfiguration, trackingData: TrackingData?, streamMedia: StreamMedia): TrackingData? {

        val streamTrackingData = trackingData ?: streamMedia.trackingData?.toTrackingData(config)

        streamTrackingData?.properties?.apply {
            // This reads the same Properties object that apply is working on, so an existing
            // muxSubPropertyId is kept and only a null one takes contentPlatform.
            muxSubPropertyId = streamTrackingData?.properties?.muxSubPropertyId ?: streamMedia.contentPlatform
        }

        return streamTrackingData
    }

    /**
     * A null receiver gives null. Otherwise each size string that is null becomes "", so the
     * resulting Image carries no null strings.
     */
    private fun StreamImage?.toImage(): Image? {
        return if (this == null) {
            null
        } else {
            Image().apply {
                FHD = this@toImage.FHD ?: ""
                HD = this@toImage.HD ?: ""
                SD = this@toImage.SD ?: ""
                raw = this@toImage.raw ?: ""
            }
        }
    }

    /**
     * A null receiver gives null. Context is always built because toContext never returns null,
     * while properties may be null and userId defaults to "".
     */
    private fun StreamTrackingData?.toTrackingData(config: ClientConfiguration): TrackingData? {
        return if (this == null) {
            null
        } else {
            TrackingData().apply {
                context = this@toTrackingData.context.toContext()
                properties = this@toTrackingData.properties.toProperties(config)
                userId = this@toTrackingData.userId ?: ""
            }
        }
    }

    /**
     * This also runs on a null receiver, yielding a Context with ip and timeZone set to "" and
     * location set to null, so the result is never null.
     */
    private fun StreamContext?.toContext(): com.valroto.android.video.player.epg.delta.Context {
        return com.valroto.android.video.player.epg.delta.Context().apply {
            ip = this@toContext?.ip ?: ""
            location = this@toContext?.location.toLocation()
            timeZone = this@toContext?.timeZone ?: ""
        }
    }

    @Suppress("DEPRECATION")
    private fun StreamProperties?.toProperties(config: ClientConfiguration): Properties? {
        return if (this == null) {
            null
        } else {
            // Most fields are copied as they are, nulls included. mvpd and
            // previewPassExpirationTime come from the ClientConfiguration rather than from the
            // stream properties.
            Properties().apply {
                CDN = this@toProperties.cdn
                adGracePeriodInSeconds = this@toProperties.adGracePeriodSecs
                additionalFields = this@toProperties.additionalFields
                affWin = this@toProperties.affWin
                appName = this@toProperties.appName
                assetName = this@toProperties.assetName
                audioOnly = this@toProperties.audioOnly
                authRequired = this@toProperties.authRequired
                brand = this@toProperties.brand
                contentId = this@toProperties.contentId
                contentType = this@toProperties.contentType
                freewheelId = this@toProperties.freewheelId
                freewheelSiteSection = this@toProperties.freewheelSiteSection
                hdrSupport = this@toProperties.hdrSupport
                isContinuous = this@toProperties.isContinuous
                isLive = this@toProperties.isLive
                isMvpdAuthenticated = this@toProperties.isMvpdAuthenticated
                isOffLine = this@toProperties.isOffline
                isProfileAuthenticated = this@toProperties.isProfileAuthenticated
                localStation = this@toProperties.localStation
                // When the stream value is null, the field keeps the value a new Properties starts
                // with instead of being set to null. The frame-rate line below works the same way.
                maxVideoBitrate = this@toProperties.maxVideoBitrate ?: maxVideoBitrate
                maxVideoFramerate = this@toProperties.maxVideoFramerate ?: maxVideoFramerate
                maxVideoResolution = this@toProperties.maxVideoResolution
                mediaSourceDaiConfiguration = this@toProperties.mediaSourceDaiConfiguration
                muxExperimentName = this@toProperties.muxExperimentName
                muxPlayerName = this@toProperties.muxPlayerName
                muxSubPropertyId = this@toProperties.muxSubPropertyId
                muxVideoCdn = this@toProperties.muxVideoCdn
                muxVideoSeries = this@toProperties.muxVideoSeries
                muxVideoStreamType = this@toProperties.muxVideoStreamType
                muxVideoTitle = this@toProperties.muxVideoTitle
                muxViewerUserId = this@toProperties.muxViewerUserId
                mvpd = config.mvpdDisplayName
                network = this@toProperties.network
                nielsenClientId = this@toProperties.nielsenClientId
                nielsenSubBrand = this@toProperties.nielsenSubBrand
                pageCollectionTitle = this@toProperties.pageCollectionTitle
                platform = this@toProperties.platform
                previewPassExpirationTime = config.jwtAccessTokenExpiration
                show = this@toProperties.show
                uID = this@toProperties.uid
                viewerId = this@toProperties.viewerId
            }
        }
    }

    /**
     * A null receiver gives null. Otherwise a null dma becomes "".
     */
    private fun StreamLocation?.toLocation(): Location? {
        return if (this == null) {
            null
        } else {
            Location().apply {
                dma = this@toLocation.dma ?: ""
            }
        }
    }

    /**
     * Merges in the opposite direction, from Media into this StreamMedia. A non-null Media value
     * wins and otherwise the current value is kept. Fields without an elvis (bookmarkSeconds,
     * durationInSeconds, the auth flags, the restart and scrubbing flags, creditCuePoint,
     * isLiveNow) are overwritten unconditionally. curtainRiser and images are always replaced.
     * actors and documentReleases change only when Media supplies a non-empty list.
     */
    @JvmStatic
    fun StreamMedia.mapAssetInfoInto(media: Media) {
        mediaType = media.mediaType ?: this.mediaType
        setId(media.id ?: this.id)
        this.setActorListHelper(media)
        additionalFields = media.additionalFields ?: additionalFields // Copy Map<String, Any> value
        bookmarkSeconds = media.bookmarkSeconds
        callSign = media.callSign ?: this.callSign
        castKeyArtImageUrl = media.castKeyArtImageUrl ?: this.castKeyArtImageUrl
        contentAdType = media.contentAdType ?: this.contentAdType
        contentRating = media.contentRating ?: this.contentRating
        setCreditCuePoint(media.creditCuePoint)
        this.setCurtainRiserHelper(media)
        description = media.description ?: this.description
        displaySeasonAndEpisodeCounts = media.displaySeasonAndEpisodeCounts
        this.setDocumentReleaseListHelper(media)
        durationInSeconds = media.durationInSeconds
        endDate = media.endDate ?: this.endDate
        episodeNumber = media.episodeNumber ?: this.episodeNumber
        eventShowType = media.eventShowType ?: this.eventShowType
        exitEventStreamAssets = media.exitEventStreamAssets ?: exitEventStreamAssets
        genres = media.genres ?: genres // Copy List<String> value
        // setImagesHelper returns null for a null map, so images is cleared when Media has none.
        images = media.images.setImagesHelper()
        isAudioOnly = media.audioOnly
        setIsLiveNow(media.isLiveNow)
        isScrubbingEnabled = media.scrubbingEnabled
        keyArtImageUrl = media.keyArtImageUrl ?: this.keyArtImageUrl
        linkPlatformUrl = media.linkPlatformUrl ?: this.linkPlatformUrl
        livePlayerScreenUrl = media.livePlayerScreenUrl ?: this.livePlayerScreenUrl
        mpaaRating = media.mpaaRating ?: this.mpaaRating
        mpaaRatingReason = media.mpaaRatingReason ?: this.mpaaRatingReason
        name = media.name ?: this.name
        network = media.network ?: this.network
        networkLogoImageUrl = media.networkLogoImageUrl ?: this.networkLogoImageUrl
        originalAirDate = media.originalAirDate ?: this.originalAirDate
        playerScreenUrl = media.playerScreenUrl ?: this.playerScreenUrl
        releaseType = media.releaseType ?: this.releaseType
        releaseYear = media.releaseYear ?: this.releaseYear
        restartEnabled = media.restartEnabled
        requiresAuth = media.requiresAuth
        requiresAuthLive = media.requiresAuthLive
        requiresMVPDAuth = media.requiresMVPDAuth
        // restartId is filled from the Media's videoId when present.
        restartId = media.videoId ?: this.restartId
        seasonNumber = media.seasonNumber ?: this.seasonNumber
        secondaryTitle = media.secondaryTitle ?: this.secondaryTitle
        seriesName = media.seriesName ?: this.seriesName
        seriesScreenUrl = media.seriesScreenUrl ?: this.seriesScreenUrl
        seriesType = media.seriesType ?: this.seriesType
        showCode = media.showCode ?: this.showCode
        sportTag = media.sportTag ?: this.sportTag
        startDate = media.startDate ?: this.startDate
        stationID = media.stationID ?: this.stationID
        subRatings = media.subRatings ?: this.subRatings // Copy List<String> value
        // Title and subtitle are derived from several Media fields rather than copied; see
        // setTitleHelper.
        this.setTitleHelper(media)
        timeShiftedLiveRestart = media.timeShiftedLiveRestart
        tmsId = media.tmsId ?: this.tmsId
        // When Media has tracking data it is converted and replaces the current one; otherwise the
        // current tracking data stays.
        trackingData = media.trackingData?.toStreamTrackingData() ?: this.trackingData
        upNextUrl = media.upNextUrl ?: this.upNextUrl
        videoType = media.videoType ?: this.videoType
    }

    /**
     * If media.name parses as a US-locale "EEEE, MMMM d, yyyy" date, the title is seriesName (or
     * "") and the subtitle is "". Otherwise the title is the name and the subtitle is
     * secondaryTitle (or ""). For example, a name of "Game Night" with no secondaryTitle gives
     * title "Game Night" and subtitle "".
     */
    private fun StreamMedia.setTitleHelper(media: Media) {
        var newTitle: String? = media.seriesName ?: ""
        var newSubTitle: String? = ""
        // Determine if Media.name is a date; if not, it becomes the title and Media.secondaryTitle the subtitle
        val dateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)
        try {
            // DateFormat.parse(String) only needs a date at the start of the string, so a name
            // that begins with a matching date still counts as a date. A null name is parsed as
            // "", which fails and takes the non-date branch with a null title.
            dateFormat.parse(media.name ?: "")
        } catch (e: ParseException) {
            // Media.name is not a date string and should be the title and Media.secondaryTitle should be the subtitle
            newTitle = media.name
            newSubTitle = media.secondaryTitle ?: ""
        }
        // Set Title and Subtitle; a subtitle equal to the title is dropped
        if (newTitle == newSubTitle) newSubTitle = null
        // A null newTitle, which happens when media.name is null, leaves the current title
        // untouched.
        title = newTitle ?: title
        subTitle = newSubTitle ?: subTitle
    }

    /**
     * Entries are copied into a LinkedHashMap sized to the source, so keys keep their iteration
     * order.
     */
    private fun Map<String, Image>?.setImagesHelper(): Map<String, StreamImage?>? {
        if (this == null) return null
        // convert the delta image list to a stream image list
        val streamMap = LinkedHashMap<String, StreamImage?>(size)
        for ((key, value) in this) streamMap[key] = value.toStreamImage()
        return streamMap
    }

    /**
     * Existing actors are left in place when Media has no actor list or an empty one.
     */
    private fun StreamMedia.setActorListHelper(media: Media) {
        // convert the delta actor list to a stream actor list
        val actorList = mutableListOf<StreamActor>()
        media.actors?.forEach { actorList.add(it.toStreamActor()) }
        if (actorList.isNotEmpty()) actors = actorList
    }

    /**
     * The curtain riser is rebuilt on every merge, even when both image URLs are null.
     */
    private fun StreamMedia.setCurtainRiserHelper(media: Media) {
        // convert the network logo and key art to a stream curtain riser object
        curtainRiser = ParcelableStreamCurtainRiser.Builder().setNetworkImageUrl(media.networkLogoImageUrl).setKeyArtImageUrl(media.keyArtImageUrl).build()
    }

    /**
     * As with actors, existing document releases survive when Media supplies none.
     */
    private fun StreamMedia.setDocumentReleaseListHelper(media: Media) {
        // convert the delta document release list to the stream equivalent
        val docReleaseList = mutableListOf<StreamDocumentRelease>()
        media.documentReleases?.forEach { docReleaseList.add(it.toStreamDocumentRelease()) }
        if (docReleaseList.isNotEmpty()) documentReleases = docReleaseList
    }
}
