/*
 * Builds a parcelable stream media from a playback data response. Actors, document releases,
 * images and tracking data are delegated to other adapters, while media type, network logo, dates,
 * title and subtitle come from this class's own helpers. An optional client configuration decides
 * whether a raw map of extra response fields is attached, and the metadata configuration supplies
 * a custom site section. The helpers hold no state and depend only on their arguments.
 */
package com.valroto.android.video.player.api.adapters

import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StreamMediaAdapter {
  fun convertToStreamMedia(
    playbackDataResponse: PlaybackDataResponse,
    clientConfiguration: ClientConfiguration?,
    metadataConfiguration: MediaMetadataLoader.Configuration?,
    isLiveRestart: Boolean,
    isImaStream: Boolean
  ): ParcelableStreamMedia {
    // Null when the response has no auto-play still or no default entry in it; it is passed to the
    // builder unchanged.
    val keyArtImageUrl = playbackDataResponse.autoPlayStill?.default?.url
    val additionalFields: Map<String, Any?>? = getAdditionalFields(playbackDataResponse, clientConfiguration)
    // Each sub-adapter runs only when its source list or map is non-null, so an absent source
    // leaves the field null rather than empty.
    val streamActors = playbackDataResponse.actors?.let { StreamActorsAdapter().convertToStreamActors(it) }
    val streamDocumentReleases = playbackDataResponse.documentReleases?.let {
      StreamDocumentReleaseAdapter().convertToStreamDocument(it)
    }
    val streamImages = playbackDataResponse.images?.let { StreamImageAdapter().convertToStreamImages(it) }
    // The media type is derived first because the network logo choice below depends on it.
    val mediaType = buildMediaType(playbackDataResponse.releaseType)
    val networkLogoUrl = buildNetworkLogoUrl(mediaType, playbackDataResponse.callSign, playbackDataResponse.network)
    val trackingData = StreamTrackingDataAdapter().getTrackingData(playbackDataResponse, clientConfiguration)

    // The constructor arguments are fixed values; the response's own id and derived media type are
    // passed later through setId and setMediaType.
    return ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "videoId")
      .setActors(streamActors)
      .setAdditionalFields(additionalFields)
      .setBookmarkSeconds(playbackDataResponse.bookmarkSeconds?.toLong() ?: 0L)
      .setCallSign(playbackDataResponse.callSign)
      .setCastKeyArtImageUrl(playbackDataResponse.images?.get("videoList")?.fullHd)
      .setContentAdType(playbackDataResponse.contentAdType)
      .setContentRating(playbackDataResponse.contentRating)
      .setCreditCuePoint(playbackDataResponse.creditCuePoint?.toLong() ?: 0L)
      .setCustomSiteSection(metadataConfiguration?.siteSection)
      .setDescription(playbackDataResponse.description)
      .setDisplaySeasonAndEpisodeCounts(playbackDataResponse.displaySeasonAndEpisodeCounts ?: false)
      .setDocumentReleases(streamDocumentReleases)
      .setDurationInSeconds(playbackDataResponse.durationInSeconds ?: 0L)
      .setEndDate(buildDateFromString(playbackDataResponse.endDate))
      .setEpisodeNumber(playbackDataResponse.episodeNumber.toString())
      .setEventShowType(playbackDataResponse.eventShowType.toString())
      .setGenres(playbackDataResponse.genres)
      .setId(playbackDataResponse.id)
      .setImages(streamImages)
      .setIsSeriesDetailAvailable(playbackDataResponse.isSeriesDetailAvailable ?: false)
      .setIsAudioOnly(playbackDataResponse.audioOnly ?: false)
      .setIsLiveNow(playbackDataResponse.isLiveNow ?: false)
      .setIsScrubbingEnabled(playbackDataResponse.scrubbingEnabled ?: false)
      .setKeyArtImageUrl(keyArtImageUrl)
      .setLinkPlatformUrl(playbackDataResponse.url)
      .setLivePlayerScreenUrl(playbackDataResponse.livePlayerScreenUrl)
      .setMediaType(mediaType)
      .setMpaaRating(playbackDataResponse.mpaaRating)
      .setMpaaRatingReason(playbackDataResponse.mpaaSubRatings)
      .setName(playbackDataResponse.name)
      .setNetwork(playbackDataResponse.network)
      .setNetworkLogoImageUrl(networkLogoUrl)
      .setOriginalAirDate(playbackDataResponse.originalAirDate.toString())
      .setPlayerScreenUrl(playbackDataResponse.playerScreenUrl)
      .setReleaseType(playbackDataResponse.releaseType)
      .setReleaseYear(playbackDataResponse.releaseYear.toString())
      .setRestartEnabled(playbackDataResponse.restartEnabled ?: false)
      .setRequiresAuth(playbackDataResponse.requiresAuth ?: false)
      .setRequiresAuthLive(playbackDataResponse.requiresAuthLive ?: false)
      .setRequiresMVPDAuth(playbackDataResponse.requiresMvpdAuth ?: false)
      .setRestartId(playbackDataResponse.id)
      .setSeasonNumber(playbackDataResponse.seasonNumber.toString())
      .setSeriesName(playbackDataResponse.seriesName)
      .setSeriesScreenUrl(playbackDataResponse.seriesScreenUrl)
      .setSeriesType(playbackDataResponse.seriesType)
      .setShowCode(playbackDataResponse.showCode)
      .setSportTag(playbackDataResponse.sportTag)
      .setStartDate(buildDateFromString(playbackDataResponse.startDate))
      .setStationID(playbackDataResponse.stationID)
      .setSubRatings(playbackDataResponse.subRatings)
      .setSubTitle(buildSubtitle(playbackDataResponse.seriesName, playbackDataResponse.name))
      .setTimeShiftedLiveRestart(playbackDataResponse.timeShiftedLiveRestart ?: false)
      .setTitle(buildTitle(playbackDataResponse.seriesName, playbackDataResponse.name))
      .setTmsId(playbackDataResponse.tmsId)
      .setTrackingData(trackingData)
      .setUpNextUrl(playbackDataResponse.upNextUrl)
      .setVideoType(playbackDataResponse.videoType)
      .setIsImaStream(isImaStream)
      .setRetryAllowed(playbackDataResponse.retryAllowed ?: false)
      .build()
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun buildDateFromString(dateString: String?): Date? {
    return try {
      // Parses ISO 8601 text starting at the first character. For example, "2021-05-01T20:00:00Z"
      // gives that UTC instant. Any exception, including one from a null or malformed string, is
      // caught and turned into a null date.
      ISO8601Utils.parse(dateString, ParsePosition(0))
    } catch (e: Exception) {
      null
    }
  }

  @VisibleForTesting
  fun buildMediaType(type: String?): StreamMedia.MediaType {
    // The match is exact and case-sensitive: only "VOD" and "Live" are recognised, so "vod",
    // "LIVE" or null give Unknown.
    return when (type) {
      "VOD" -> StreamMedia.MediaType.VideoOnDemand
      "Live" -> StreamMedia.MediaType.Live
      else -> StreamMedia.MediaType.Unknown
    }
  }

  @VisibleForTesting
  fun buildNetworkLogoUrl(mediaType: StreamMedia.MediaType, callSign: String?, network: String?): String? {
    // Only video on demand and live media get a logo URL; Unknown always yields null.
    return when (mediaType) {
      StreamMedia.MediaType.VideoOnDemand -> {
        // Video on demand uses only the network, lowercased into the network template, so "ABC"
        // gives .../network/abc.png, and a null network gives null.
        network?.let { "https://config.media-cdn.example/sports/android/3.19/img/network/{NETWORK}.png".replace("{NETWORK}", it.lowercase()) }
      }
      StreamMedia.MediaType.Live -> {
        when {
          callSign != null && network != null -> {
            // If call sign and network are equal ignoring case, the network template is used.
            // Otherwise the affiliate template is used with the call sign uppercased, so callSign
            // "wxyz" with network "abc" gives .../logos/WXYZ.png.
            if (callSign.equals(network, true)) {
              "https://config.media-cdn.example/sports/android/3.19/img/network/{NETWORK}.png".replace("{NETWORK}", network.lowercase())
            } else {
              "http://www.broadcaster.example/assets/images/affiliates/logos/{CALLSIGN}.png".replace("{CALLSIGN}", callSign.uppercase())
            }
          }
          // With only a call sign, the affiliate logo is used.
          callSign != null -> {
            "http://www.broadcaster.example/assets/images/affiliates/logos/{CALLSIGN}.png".replace("{CALLSIGN}", callSign.uppercase())
          }
          // With only a network, the network logo is used.
          network != null -> {
            "https://config.media-cdn.example/sports/android/3.19/img/network/{NETWORK}.png".replace("{NETWORK}", network.lowercase())
          }
          else -> null
        }
      }
      else -> null
    }
  }

  @VisibleForTesting
  fun buildTitle(seriesName: String?, name: String?): String {
    // Matches a full US-English date such as "Monday, January 4, 2021"; a new formatter is built
    // on each call.
    val dateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)
    // A non-null series name always wins, even when it is blank.
    return if (seriesName != null) {
      seriesName
    } else if (name != null) {
      // A name that is only a date is not used as the title
      try {
        // parse reads only a leading date and ignores trailing text. So "Monday, January 4, 2021
        // Game 1" also counts as a date and gives an empty title, while "Pilot" throws and is
        // returned as the title.
        dateFormat.parse(name)
        ""
      } catch (e: ParseException) {
        name
      }
    } else {
      ""
    }
  }

  @VisibleForTesting
  fun buildSubtitle(title: String?, secondaryTitle: String?): String? {
    // Called with series name then name. For example, ("Show", "Pilot") gives "Pilot", while
    // ("Show", "Show"), a null or a blank argument gives null.
    return when {
      title.isNullOrBlank() || secondaryTitle.isNullOrBlank() -> null
      title == secondaryTitle -> null
      else -> secondaryTitle
    }
  }

  private fun getAdditionalFields(
    playbackDataResponse: PlaybackDataResponse,
    clientConfiguration: ClientConfiguration?
  ): Map<String, Any?>? {
    // Extra fields are attached only when a configuration is given and opts in; otherwise the
    // result is null, not an empty map.
    return if (clientConfiguration != null && clientConfiguration.includeAdditionalFields) {
      // Keys mirror the response property names. Values are passed as they are, so entries may be
      // null or nested response objects.
      mapOf<String, Any?>(
        "_id" to playbackDataResponse._id,
        "approved" to playbackDataResponse.approved,
        "autoPlayStill" to playbackDataResponse.autoPlayStill,
        "autoPlayVideo" to playbackDataResponse.autoPlayVideo,
        "available" to playbackDataResponse.available,
        "categoryTags" to playbackDataResponse.categoryTags,
        "chapters" to playbackDataResponse.chapters,
        "contentSku" to playbackDataResponse.contentSku,
        "contentSkuResolved" to playbackDataResponse.contentSkuResolved,
        "dateCreated" to playbackDataResponse.dateCreated,
        "dateModified" to playbackDataResponse.dateModified,
        "datePublished" to playbackDataResponse.datePublished,
        "displayBrand" to playbackDataResponse.displayBrand,
        "duration" to playbackDataResponse.duration,
        "expires" to playbackDataResponse.expires,
        "favoritableItems" to playbackDataResponse.favoritableItems,
        "format" to playbackDataResponse.format,
        "fullEpisodeCount" to playbackDataResponse.fullEpisodeCount,
        "guid" to playbackDataResponse.guid,
        "headline" to playbackDataResponse.headline,
        "isEntitled" to playbackDataResponse.isEntitled,
        "isLiveOnPreferredStation" to playbackDataResponse.isLiveOnPreferredStation,
        "isPrimetime" to playbackDataResponse.isPrimetime,
        "isVodAvailable" to playbackDataResponse.isVodAvailable,
        "priority" to playbackDataResponse.priority,
        "releaseTypes" to playbackDataResponse.releaseTypes,
        "releaseTypesCount" to playbackDataResponse.releaseTypesCount,
        "sameAs" to playbackDataResponse.sameAs,
        "showNetworkBug" to playbackDataResponse.showNetworkBug,
        "showTvRatingOverlay" to playbackDataResponse.showTvRatingOverlay,
        "siteSection" to playbackDataResponse.siteSection,
        "streamTypes" to playbackDataResponse.streamTypes,
        "timeZone" to playbackDataResponse.timeZone
      )
    } else {
      null
    }
  }
}
