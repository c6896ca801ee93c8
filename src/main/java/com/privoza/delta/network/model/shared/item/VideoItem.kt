/*
 * Holds one video entry that is read from JSON through Gson field names and passed between Android
 * components as a Parcelable. It turns the raw fields into display text, live-state checks,
 * bookmark positions and a playback URL. Many checks share one rule: a date still equal to
 * NetworkManagerImpl.DEFAULT_DATE counts as unset, and isLive, isOnAirNow, getAirDate and the
 * parcel reader all depend on that sentinel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. The copy constructor and the copyWith helpers build new items
 * by assigning each field from another instance.
 */
package com.privoza.delta.network.model.shared.item

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import com.privoza.delta.common.util.ParcelableCharSequence
import com.privoza.delta.common.util.cast
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.assetInfo.AssetInfo
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.DocumentReleases
import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.OriginalDimensions
import com.privoza.delta.network.model.shared.Person
import com.privoza.delta.network.model.shared.Relationship
import com.privoza.delta.network.model.shared.ReleaseType
import com.privoza.delta.network.model.shared.RequiredEntitlements
import com.privoza.delta.network.model.shared.StationProgramListing
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.VideoChapter
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import retrofit2.HttpException
import timber.log.Timber

/**
 * Video model that also serves as a season and a thumbnail holder through its interfaces. Most
 * setters are internal, so values come from parsing, parcelling or the copy constructor, while
 * fields such as videoType, bookmarkSeconds and customVideoFields stay publicly writable.
 */
@Suppress(
    "LargeClass"
)
open class VideoItem : AdsFreeItem,
    Season,
    ThumbnailHolderItem {
    /**
     * Gson fills this from the JSON key audioOnly. The setter is internal, so other modules can
     * only read it.
     */
    @SerializedName("audioOnly")
    open var isAudioOnly: Boolean = false
        internal set

    internal var showNetworkBug: Boolean = false

    /**
     * Starts as the shared DEFAULT_DATE sentinel. isLive counts the item as live only when both
     * endDate and startDate differ from it, and the parcel reader maps a stored 0 back to this
     * same sentinel.
     */
    var endDate: Date = NetworkManagerImpl.DEFAULT_DATE
        internal set

    /**
     * Never null, because the parcel reader substitutes a fresh Images when none was written.
     * Reads such as seriesImage therefore need no null check.
     */
    var images: Images = Images()
        internal set

    /**
     * Stays at the sentinel when no air date is known. In that case getAirDate shows nothing for
     * non-live clips and episodes, and firstDayAired compares its millisecond value against the
     * bounds of today.
     */
    var originalAirDate: Date = NetworkManagerImpl.DEFAULT_DATE
        internal set

    /**
     * Open so that subclasses can override it. isOnAirNow compares it to the sentinel by
     * reference, so there only the shared DEFAULT_DATE instance itself counts as unset.
     */
    open var startDate: Date = NetworkManagerImpl.DEFAULT_DATE
        internal set

    /**
     * Compared against the VIDEO_TYPE_ constants to choose the branch in getMetadata, getAirDate
     * and getDisplaySubtext. An empty or unknown value falls into the empty-result branch of each
     * of those methods.
     */
    var videoType: String = ""

    /**
     * Never null, because the parcel reader falls back to a new instance. Its countdown value sets
     * the window for startsInFiveMin, and the field takes part in areContentsTheSame.
     */
    var customVideoFields: LocalCustomVideoFields = LocalCustomVideoFields()

    /**
     * The setter is for tests only. convertedFavoriteItemsList maps these entries to
     * FavoriteItemDto and drops any entry whose conversion yields null.
     */
    @SerializedName("favoritableItems")
    var favoritableItems: List<FavoritableItem>? = null
        @VisibleForTesting set

    override var networkLogo: String? = null

    /**
     * Derived on each read from the images entry keyed seriesList; nothing is stored.
     */
    val seriesImage: String?
        get() = images.getImage("seriesList")

    /**
     * Reads the JSON key displaySeasonAndEpisodeCounts. When false, getDisplaySubtext leaves out
     * the "S2 E5" prefix for series, even when both numbers are positive.
     */
    @SerializedName("displaySeasonAndEpisodeCounts")
    var showSeasonEpisodeMetaData: Boolean = true
        internal set

    var isVodAvailable: Boolean = false
        internal set

    /**
     * The getter turns a stored null into an empty list, so readers never see null. The copy
     * constructor and writeToParcel both go through this getter, so a null source becomes an empty
     * list in the copy and in the parcel.
     */
    override var contentSKU: List<String>? = null
        get() = field ?: emptyList()

    var restartEnabled: Boolean = false

    @SerializedName("timeShiftedLiveRestart")
    var timeShiftedLiveRestart: Boolean = false

    @SerializedName("playerCurtainRiser")
    var playerCurtainRiser: String? = null

    /**
     * Nullable so that "unknown" stays distinct from false. writeToParcel uses writeValue and the
     * reader casts back to Boolean? so that the null survives.
     */
    var scrubbingEnabled: Boolean? = null
        internal set

    /**
     * Defaults to true, so an item that never had this set reads as out of market through
     * isUserInMarket.
     */
    internal var isUserOutOfMarket: Boolean = true

    var videoId: String? = null

    var eventShowType: Int = 0

    var houseIDLinked: List<HouseIDLinked>? = null

    /**
     * Defaults to -1 when the JSON has no value. It is copied and parcelled as a plain int with no
     * further checks here.
     */
    @SerializedName("exitEventStreamSlateDuration")
    var exitEventStreamSlateDuration: Int = -1

    /**
     * Read through the getSeasonNumber override. getFormattedSeasonAndEpisode shows nothing while
     * this is 0.
     */
    internal var seasonNumber: Int = 0

    open var id: String = ""

    @SerializedName("autoplayContent")
    var autoPlayContent: Boolean = false
        internal set

    /**
     * Defaults to true, so items that lack the value are treated as downloadable.
     */
    var isDownloadable: Boolean = true

    /**
     * Used as the refId of non-live items when non-empty. A non-empty value is also one condition
     * of isLiveRestartPossible.
     */
    var playerScreenUrl: String? = null
        internal set

    var uID: String? = null
        internal set

    var tmsId: String? = null
        internal set

    @SerializedName("detailUrl")
    var detailUrl: String? = null

    @SerializedName("showcaseOrder")
    var showcaseOrder: String? = null

    var headline: String? = null
        internal set

    var alternativeHeadline: String? = null
        internal set

    var approved: Boolean = false
        internal set

    var autoPlayStill: AutoPlay? = null

    var autoPlayVideo: AutoPlay? = null

    var actors: List<Person>? = null
        internal set

    internal var chaptersStructure: String? = null

    var chapters: List<VideoChapter>? = null
        internal set

    var contentAdType: String? = null
        internal set

    var documentReleases: List<DocumentReleases>? = null
        internal set

    var sportTag: String? = null
        internal set

    var contentRating: String? = null
        internal set

    var secondaryTitle: String? = null
        internal set

    var showTvRatingOverlay: Boolean = false
        internal set

    internal var directors: List<Person>? = null

    internal var producers: List<Person>? = null

    var watched: Boolean = false
        internal set

    internal var previewVideo: PreviewVideo? = null

    var screenUrl: String? = null
        internal set

    var dateModified: Date? = null
        internal set

    open var name: String? = null
        internal set

    var subRatings: List<String>? = null
        internal set

    var contentFlags: List<String>? = null
        internal set

    var contentLabel: List<String>? = null
        internal set

    var mpaaRating: String? = null
        internal set

    internal var keywords: List<String>? = null

    var genres: List<String>? = null
        internal set

    var duration: String? = null
        internal set

    /**
     * Seconds stored as a Double. getRoundedDuration truncates it to whole seconds, and
     * calculatePercentWatched and getBookmarkPosition scale by it. A value of 0 therefore yields 0
     * percent, and a 0 bookmark for non-live items.
     */
    var durationInSeconds: Double = 0.0

    var episodeNumber: Int = 0
        internal set

    var seriesName: String? = null
        @VisibleForTesting set

    var seriesType: String? = null
        internal set

    var dateCreated: Date? = null
        internal set

    var datePublished: Date? = null
        internal set

    @SerializedName("categoryType")
    var categoryType: String? = null

    var network: String? = null
        internal set

    internal var originalDimensions: OriginalDimensions? = null

    var description: String? = null
        internal set

    internal var seasonName: String? = null

    var releaseYear: String? = null
        internal set

    var broadcastID: String? = null

    var availabilityByTimeZone: Boolean = false

    @SerializedName("stationID")
    var stationId: String? = null

    var listings: VideoListItem? = null
        internal set

    internal var currentListing: StationProgramListing? = null

    /**
     * Kept in step with bookmarkSeconds by updateOfflineBookmark, which forces out-of-range values
     * to 0.
     */
    var percentWatched: Int = 0
        internal set

    var fullEpisodeCount: Int = 0
        internal set

    /**
     * Starts at START_POSITION (0). getBookmarkPosition passes it through only when it falls
     * inside 5 to 90 percent of the duration.
     */
    var bookmarkSeconds: Long = START_POSITION

    var seriesScreenUrl: String? = null
        internal set

    @SerializedName("url")
    var url: String? = null
        internal set

    var showCode: String? = null
        internal set

    var releaseTypes: List<ReleaseType>? = null
        internal set

    internal var isPartOf: Relationship? = null

    var livePlayerScreenUrl: String? = null
        internal set

    var runTimeSeconds: Int = 0

    var releaseTypesCount: Int = 0
        internal set

    var creditCuePoint: Int = 0
        internal set

    @SerializedName("format")
    var format: String? = null
        internal set

    var requiredEntitlements: RequiredEntitlements? = null

    var callSign: String? = null
        internal set

    var timeZone: String? = null
        internal set

    var externalId: List<String>? = null
        internal set

    var affiliateLogo: String? = null
        internal set

    var affiliateLogoStacked: String? = null
        internal set

    internal var ratingLogo: String? = null

    internal var networkBrand: String? = null

    var displayBrand: String? = null
        internal set

    var guid: String? = null
        internal set

    internal var fyiId: String? = null

    internal var nielsenDAR: String? = null

    internal var adEnv: String? = null

    var siteSection: String? = null

    /**
     * Derived from trackingData on each read. It is null when trackingData or its properties are
     * null.
     */
    val freewheelSiteSection: String?
        get() = trackingData?.properties?.freewheelSiteSection

    @SerializedName("exitEventStreamAssets")
    var exitEventStreamAssets: List<String>? = null

    var assetId: String? = "TBD"

    @SerializedName("releaseType")
    var releaseType: String? = null

    var isSeriesDetailAvailable: Boolean = false
        internal set

    var isEntitled: Boolean = false
        internal set

    var trackingData: TrackingData? = null
        internal set

    internal var authZRating: String? = null

    var assetInfo: AssetInfo? = null

    /**
     * Builds an empty item through the nullable-Parcel constructor, which reads nothing for null.
     * It then sets only the id and the network.
     */
    constructor(id: String, network: String) : this(null) {
        this.id = id
        this.network = network
    }

    /**
     * Makes a shallow copy: each field takes the same reference as in other, so lists, Images and
     * nested objects are shared. The one exception is requiredEntitlements, which gets its own
     * copy(). Fields not listed here, such as assetInfo, restartEnabled, timeShiftedLiveRestart
     * and playerCurtainRiser, keep their defaults.
     */
    constructor(other: VideoItem) : this(null) {
        // other.refId goes through the derived getter, so a screen URL from the source can end up
        // in the stored refId of this copy.
        refId = other.refId
        refType = other.refType

        actors = other.actors
        alternativeHeadline = other.alternativeHeadline
        approved = other.approved
        autoPlayStill = other.autoPlayStill
        autoPlayVideo = other.autoPlayVideo
        chapters = other.chapters
        chaptersStructure = other.chaptersStructure
        contentAdType = other.contentAdType
        contentFlags = other.contentFlags
        contentRating = other.contentRating
        contentLabel = other.contentLabel
        currentListing = other.currentListing
        dateCreated = other.dateCreated
        dateModified = other.dateModified
        datePublished = other.datePublished
        description = other.description
        showSeasonEpisodeMetaData = other.showSeasonEpisodeMetaData
        directors = other.directors
        documentReleases = other.documentReleases
        duration = other.duration
        durationInSeconds = other.durationInSeconds
        episodeNumber = other.episodeNumber
        externalId = other.externalId
        fyiId = other.fyiId
        genres = other.genres
        guid = other.guid
        headline = other.headline
        originalDimensions = other.originalDimensions
        images = other.images
        id = other.id
        isDownloadable = other.isDownloadable
        favoritableItems = other.favoritableItems
        isEntitled = other.isEntitled
        isPartOf = other.isPartOf
        keywords = other.keywords
        listings = other.listings
        mpaaRating = other.mpaaRating
        name = other.name
        network = other.network
        originalAirDate = other.originalAirDate
        playerScreenUrl = other.playerScreenUrl
        previewVideo = other.previewVideo
        producers = other.producers
        releaseTypes = other.releaseTypes
        releaseTypesCount = other.releaseTypesCount
        releaseYear = other.releaseYear
        screenUrl = other.screenUrl
        seasonName = other.seasonName
        seasonNumber = other.seasonNumber
        secondaryTitle = other.secondaryTitle
        seriesScreenUrl = other.seriesScreenUrl
        isSeriesDetailAvailable = other.isSeriesDetailAvailable
        seriesName = other.seriesName
        seriesType = other.seriesType
        sportTag = other.sportTag
        showCode = other.showCode
        showTvRatingOverlay = other.showTvRatingOverlay
        subRatings = other.subRatings
        tmsId = other.tmsId
        uID = other.uID
        videoType = other.videoType
        watched = other.watched
        trackingData = other.trackingData
        startDate = other.startDate
        endDate = other.endDate
        percentWatched = other.percentWatched
        fullEpisodeCount = other.fullEpisodeCount
        bookmarkSeconds = other.bookmarkSeconds
        livePlayerScreenUrl = other.livePlayerScreenUrl
        callSign = other.callSign
        timeZone = other.timeZone
        networkLogo = other.networkLogo
        affiliateLogo = other.affiliateLogo
        affiliateLogoStacked = other.affiliateLogoStacked
        ratingLogo = other.ratingLogo
        networkBrand = other.networkBrand
        displayBrand = other.displayBrand
        nielsenDAR = other.nielsenDAR
        adEnv = other.adEnv
        siteSection = other.siteSection
        exitEventStreamSlateDuration = other.exitEventStreamSlateDuration
        exitEventStreamAssets = other.exitEventStreamAssets
        customVideoFields = other.customVideoFields
        scrubbingEnabled = other.scrubbingEnabled
        creditCuePoint = other.creditCuePoint
        contentSKU = other.contentSKU
        format = other.format
        releaseType = other.releaseType
        url = other.url
        categoryType = other.categoryType
        detailUrl = other.detailUrl
        showcaseOrder = other.showcaseOrder
        requiredEntitlements = other.requiredEntitlements?.copy()
        // The private error setter is reachable here because this code is inside the class. The
        // same Throwable instance is carried over.
        error = other.error
        stationId = other.stationId
        isAudioOnly = other.isAudioOnly
        isVodAvailable = other.isVodAvailable
        isUserOutOfMarket = other.isUserOutOfMarket
        videoId = other.videoId
        eventShowType = other.eventShowType
        houseIDLinked = other.houseIDLinked
    }

    /**
     * Joins up to three parts with a " • " separator. The separator is added only when the builder
     * already holds text, so a missing part never leaves a stray bullet. For example, a full
     * episode with an air date, rating TV-14 and 5400 s gives "<date> • TV-14 • 1h 30m". Any other
     * videoType gives an empty result.
     */
    fun getMetadata(): ParcelableCharSequence = SpannableStringBuilder().apply {
        when (videoType) {
            VIDEO_TYPE_MOVIE, VIDEO_TYPE_FULL_EPISODE, VIDEO_TYPE_LIVE, VIDEO_TYPE_CLIP -> {
                val airDate = getAirDate()
                if (airDate.isNotEmpty()) {
                    append(airDate)
                }

                // Clips skip the rating part, so a clip shows at most its air date and duration.
                val rating = when (videoType) {
                    VIDEO_TYPE_CLIP -> ""
                    else -> getRating()
                }
                if (rating.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append(" \u2022 ")
                    }
                    append(rating)
                }

                val duration = getRoundedDuration()
                if (duration.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append(" \u2022 ")
                    }
                    append(duration)
                }
            }
            else -> {
            }
        }
    }.let { ParcelableCharSequence(it) }

    /**
     * Works on whole minutes of the truncated seconds. 5400 s is 90 min, giving "1h 30m". 7200 s
     * is 120 min with no remainder, giving "2h". 3600 s is exactly 60 min, which fails the "over
     * 60" test and gives "60m". 60 s also fails "over 60" and gives "60s". 45 s gives "45s".
     */
    fun getRoundedDuration(): CharSequence =
        durationInSeconds.toInt().let { durationSeconds ->
            when {
                durationSeconds > 60 && durationSeconds / 60 > 60 && durationSeconds / 60 % 60 != 0 -> String.format(
                    Locale.US, "%dh %dm", ((durationSeconds / 60) / 60), durationSeconds / 60 % 60)
                durationSeconds > 60 && durationSeconds / 60 > 60 && durationSeconds / 60 % 60 == 0 -> String.format(
                    Locale.US, "%dh", (durationSeconds / 60) / 60)
                durationSeconds > 60 -> String.format(Locale.US, "%dm", durationSeconds / 60)
                else -> String.format(Locale.US, "%ds", durationSeconds)
            }
        }

    /**
     * Sub-ratings are added only after contentRating has put text in the builder, and they are
     * joined with no separator. For example, "tv-14" with ["D","L"] gives "TV-14 DL". A null
     * rating with sub-ratings gives "". Uppercasing uses the default locale of the device.
     */
    fun getRating(): CharSequence = SpannableStringBuilder().apply {
        contentRating?.let { append(it) }
        if (subRatings.isNullOrEmpty().not()) {
            if (isEmpty().not()) {
                append(" ")
                subRatings?.forEach { append(it) }
            }
        }
    }.let { ratingsSpannable ->
        when {
            ratingsSpannable.isNotEmpty() -> ratingsSpannable.toString().uppercase(Locale.getDefault())
            else -> ""
        }
    }

    /**
     * Uses the same inputs as getRating but puts no space before the sub-ratings, which again need
     * a non-empty rating first. For example, "TV-14" with ["D","L"] gives "TV14DL". A rating of
     * two characters or fewer is kept whole.
     */
    fun getRatingLogoString(): CharSequence = StringBuilder().apply {
        val rating = contentRating
        if (rating != null) {
            append(rating)
            // Drops the separator that follows the two-letter rating prefix
            if (length > 2) {
                deleteCharAt(2)
            }
        }
        if (!subRatings.isNullOrEmpty()) {
            if (isNotEmpty()) {
                subRatings?.forEach { append(it) }
            }
        }
    }.let { ratingsString ->
        when {
            ratingsString.isNotEmpty() -> ratingsString.toString().uppercase(Locale.getDefault())
            else -> ""
        }
    }

    /**
     * Picks a time or a date based on videoType. Live-capable items that haven't ended show the
     * start time in h:mma form, and finished ones show the start date as M/d/yyyy. Non-live clips
     * and episodes show the original air date, and movies show the release year. Every other type,
     * and an unset original air date, give "".
     */
    fun getAirDate(): CharSequence =
        when (videoType) {
            VIDEO_TYPE_CLIP, VIDEO_TYPE_FULL_EPISODE -> when {
                // Applies only to clips and full episodes that pass isLive. Otherwise the original
                // air date is used, even when start and end dates are set.
                isLive() -> when {
                    // An end date after now already covers items that are on air, so any item not
                    // yet finished gets the time-of-day form.
                    startDate.after(Date()) || isCurrentlyLive() || endDate.after(Date()) -> LIVE_FORMAT.format(
                        startDate)
                    else -> EPISODE_FORMAT.format(startDate)
                }
                else -> if (originalAirDate != NetworkManagerImpl.DEFAULT_DATE) {
                    EPISODE_FORMAT.format(originalAirDate)
                } else {
                    ""
                }
            }
            // Live-typed items use the start date without checking isLive, so an unset start date
            // is still formatted.
            VIDEO_TYPE_LIVE -> when {
                startDate.after(Date()) || isCurrentlyLive() || endDate.after(Date()) -> LIVE_FORMAT.format(startDate)
                else -> EPISODE_FORMAT.format(startDate)
            }
            // orEmpty turns a missing release year into "".
            VIDEO_TYPE_MOVIE -> releaseYear.orEmpty()
            else -> {
                ""
            }
        }

    /**
     * Needs both season and episode above 0. Season 2, episode 5 gives "S2 E5"; season 0 or
     * episode 0 gives "".
     */
    fun getFormattedSeasonAndEpisode(): CharSequence = getSeasonNumber().let { season ->
        when {
            episodeNumber > 0 && season > 0 -> String.format(Locale.US, "S%d E%d", season, episodeNumber)
            else -> ""
        }
    }

    /**
     * Skips empty actor names before joining with ", ". A null list, or one with only empty names,
     * gives "".
     */
    fun getActorsList(): String = (actors?.map { it.name }
        ?.filter { it.length > 0 } ?: listOf<String>()).let { actorList ->
        if (actorList.isNotEmpty()) actorList.joinToString(separator = ", ")
        else ""
    }

    /**
     * Needs both a live URL with real dates (isLive) and the current time strictly between start
     * and end.
     */
    fun isCurrentlyLive() = isLive() && isOnAirNow()

    /**
     * Compares with !==, so a date equal in value to the sentinel but held in a different instance
     * counts as set. The field defaults and the parcel reader both use the shared instance itself.
     * Start and end are exclusive bounds.
     */
    open fun isOnAirNow(): Boolean = when {
        startDate !== NetworkManagerImpl.DEFAULT_DATE &&
                endDate !== NetworkManagerImpl.DEFAULT_DATE -> {
            val nowDate = Date()
            startDate.before(nowDate) && endDate.after(nowDate)
        }
        else -> false
    }

    /**
     * Matches any label against "live" ignoring case. A null or empty list gives false.
     */
    fun isContentLabelLive(): Boolean {
        if (contentLabel != null && !contentLabel?.isEmpty()!!) {
            return contentLabel?.any { LIVE_LABEL.equals(it, true) } ?: false
        }
        return false
    }

    /**
     * Requires a non-empty playerScreenUrl and hasBegun, meaning isLive holds and the start date
     * is already past.
     */
    fun isLiveRestartPossible() = !playerScreenUrl.isNullOrEmpty() && hasBegun()

    /**
     * Counts full episodes, movies and the private "game" type. Clips, specials and trailers are
     * not full content.
     */
    fun isFullContentType() =
        videoType == VIDEO_TYPE_FULL_EPISODE || isVideoTypeMovie() || videoType == VIDEO_TYPE_GAME

    fun isVideoTypeMovie() = videoType == VIDEO_TYPE_MOVIE

    fun isVideoTypeClip() = videoType == VIDEO_TYPE_CLIP

    fun isVideoTypeFullEpisode() = videoType == VIDEO_TYPE_FULL_EPISODE

    fun isVideoTypeSpecial() = videoType == VIDEO_TYPE_SPECIAL

    fun isVideoTypeTrailer() = videoType == VIDEO_TYPE_TRAILER

    fun isSeriesTypeSpecial() = seriesType == SERIES_TYPE_SPECIAL

    fun isSeriesTypeSeries() = seriesType == SERIES_TYPE_SERIES

    fun isSeriesTypeSport() = seriesType == SERIES_TYPE_SPORTS

    /**
     * This instance check needs all three conditions: a non-empty livePlayerScreenUrl, and start
     * and end dates that both differ from the sentinel. The companion isLive is broader and also
     * accepts a Live release type or timeShiftedLiveRestart.
     */
    fun isLive() =
        (livePlayerScreenUrl.isNullOrEmpty().not()
                && startDate != NetworkManagerImpl.DEFAULT_DATE &&
                endDate != NetworkManagerImpl.DEFAULT_DATE)

    /**
     * Ignores case, so "live" and "LIVE" both match RELEASE_TYPE_LIVE. A null releaseType gives
     * false.
     */
    fun isReleaseTypeLive() = RELEASE_TYPE_LIVE.equals(releaseType, true)

    /**
     * Returns the series name or "", never null. getDisplaySubtext uses it to hide a name that
     * would repeat the title.
     */
    fun getDisplayTitle(): CharSequence = seriesName ?: ""

    /**
     * Non-live items always have a detail screen; for live items it depends on
     * isSeriesDetailAvailable.
     */
    fun isDetailScreenAvailable() = if (isLive()) isSeriesDetailAvailable else true

    private fun isMovie() = videoType == VIDEO_TYPE_MOVIE

    /**
     * Returns [CharSequence] representation of the secondary text field that may have the following values and precedence:
     * Season-Episode and name for Series, Sport Tag for Sports, and Actor list for Movies
     */
    fun getDisplaySubtext(): ParcelableCharSequence {
        // Hides the episode name when it equals the series name, so the title isn't shown twice. A
        // null name becomes "".
        val subtextTitle = if (name == getDisplayTitle()) {
            ""
        } else {
            name ?: ""
        }
        // Clips return before seriesType is considered, so a clip never shows season, actors or
        // sport tag.
        if (VIDEO_TYPE_CLIP == videoType) {
            return ParcelableCharSequence(subtextTitle)
        }
        // A null seriesType is mapped to TYPE_UNKNOWN, so it falls into the else branch and shows
        // the plain name.
        return when (seriesType ?: TYPE_UNKNOWN) {
            // For example, season 2, episode 5 and name "Pilot" give "S2 E5 Pilot". With the flag
            // off, or with a zero number, only "Pilot" is shown.
            SERIES_TYPE_SERIES -> if (getFormattedSeasonAndEpisode().isNotEmpty() &&
                showSeasonEpisodeMetaData) {
                ParcelableCharSequence("${getFormattedSeasonAndEpisode()} $subtextTitle")
            } else {
                ParcelableCharSequence(subtextTitle)
            }
            // Movies show the actor list instead of any name.
            MOVIE_SERIES_TYPE -> ParcelableCharSequence(getActorsList())
            SERIES_TYPE_SPECIAL -> ParcelableCharSequence("")
            SERIES_TYPE_SPORTS -> ParcelableCharSequence(sportTag ?: "")
            else -> ParcelableCharSequence(subtextTitle)
        }
    }

    /**
     * True only for a sportingEvent with a null live URL and a sport tag of nfl, with both type
     * checks ignoring case. An empty live URL string does not count as missing here.
     */
    fun isRestrictedContent() =
        SERIES_TYPE_SPORTS.equals(seriesType, true) && livePlayerScreenUrl == null &&
                SPORT_TYPE_NFL.equals(sportTag, true)

    /**
     * Derived on read. Live items, judged by the broader companion isLive, use
     * livePlayerScreenUrl, and others use playerScreenUrl. Either falls back to the stored parent
     * value when null or empty. The setter writes only the stored value, so a value set here is
     * read back only when the matching screen URL is empty.
     */
    override var refId: String
        get() {
            return when {
                VideoItem.isLive(this) -> livePlayerScreenUrl
                    .takeIf { it != null && it.length > 0 }
                    ?: super.refId
                else -> playerScreenUrl
                    .takeIf { it != null && it.length > 0 }
                    ?: super.refId
            }
        }
        set(value) {
            super.refId = value
        }

    /**
     * True only when error is a Retrofit HttpException with status 403. Any other error, or none,
     * gives false.
     */
    val isUnauthorizedError: Boolean
        get() {
            return error is HttpException && cast<HttpException>(error)?.code() == 403
        }

    /**
     * Prefers the first content label. When contentLabel is null or empty it uses the first
     * content flag, uppercased with the default locale. If both lists are null or empty the result
     * is null.
     */
    open fun getBadgeText(): String? {
        return (contentLabel?.firstOrNull() ?: contentFlags?.firstOrNull())?.uppercase(Locale.getDefault())
    }

    /**
     * Compares only what affects how the item is drawn: start time, live and on-air state,
     * progress, restart option, countdown window, custom fields, badge, effective bookmark and
     * entitlements. Several of these read the clock, so the answer holds for the moment of the
     * call. A change to any other field, such as the name, does not make it return false.
     */
    override fun areContentsTheSame(other: AbstractItem?): Boolean {
        if (other !is VideoItem) return false

        return other.let {
            startDate.time == it.startDate.time &&
                    isLive() == it.isLive() &&
                    isCurrentlyLive() == it.isCurrentlyLive() &&
                    percentWatched == it.percentWatched &&
                    isLiveRestartPossible() == it.isLiveRestartPossible() &&
                    startsInFiveMin() == it.startsInFiveMin() &&
                    customVideoFields == it.customVideoFields &&
                    getBadgeText() == it.getBadgeText() &&
                    (getBookmarkPosition() == it.getBookmarkPosition()) &&
                    requiredEntitlements == it.requiredEntitlements
        }
    }

    /**
     * Returns the stored bookmark only when it is a usable resume point; the private overload
     * below holds the rules.
     */
    fun getBookmarkPosition(): Long {
        return getBookmarkPosition(bookmarkSeconds)
    }

    /**
     * Gives the integer percent of the duration covered by the bookmark, forced to 0 outside
     * 5..90. For a 1000 s item, a bookmark of 300 gives 30, 30 gives 3 and so 0, and 950 gives 95
     * and so 0. With a duration of 0, the Double division yields infinity or NaN. Their toInt
     * values, Int.MAX_VALUE or 0, both lie outside the range, so the result is 0.
     */
    private fun calculatePercentWatched(): Int {
        val percentWatched = ((bookmarkSeconds * 100) / durationInSeconds).toInt()
        return if (!percentWatchRange.contains(percentWatched)) {
            ZERO_PERCENT
        } else {
            percentWatched
        }
    }

    /**
     * bookmarkSeconds must be set first, because calculatePercentWatched reads the field rather
     * than the argument. The modification date is then set to now.
     */
    fun updateOfflineBookmark(currentPositionInSecs: Long) {
        bookmarkSeconds = currentPositionInSecs
        percentWatched = calculatePercentWatched()
        dateModified = Date()
    }

    override fun getSeasonNumber(): Int = seasonNumber

    /**
     * Live items and clips always resume at 0. For other items, only positions between 5 and 90
     * percent of the duration count, inclusive at both ends after truncation. For 1000 s the range
     * is 50..899, because 0.9f widens to slightly below 0.9 and 899.99… truncates to 899. So 30
     * gives 0, 500 gives 500 and 900 gives 0.
     */
    private fun getBookmarkPosition(positionInSecs: Long): Long {
        return when {
            isLive() || isVideoTypeClip() -> START_POSITION
            else -> {
                val contentRangeInSeconds = LongRange(
                    (durationInSeconds * FIVE_PERCENT).toLong(),
                    (durationInSeconds * NINETY_PERCENT).toLong()
                )
                if (contentRangeInSeconds.contains(positionInSecs)) {
                    return positionInSecs
                }
                START_POSITION
            }
        }
    }

    /**
     * Lists nearly every field, then appends the parent's toString after the closing brace.
     */
    override fun toString(): String {
        return "VideoItem{" +
                "actors=" + actors +
                ", alternativeHeadline='" + alternativeHeadline + '\'' +
                ", approved=" + approved +
                ", autoPlayStill=" + autoPlayStill +
                ", autoPlayVideo=" + autoPlayVideo +
                ", bookmarkSeconds=" + bookmarkSeconds +
                ", chapters=" + chapters +
                ", chaptersStructure='" + chaptersStructure + '\'' +
                ", contentAdType='" + contentAdType + '\'' +
                ", contentFlags=" + contentFlags +
                ", contentRating='" + contentRating + '\'' +
                ", contentLabel=" + contentLabel +
                ", currentListing=" + currentListing +
                ", dateCreated=" + dateCreated +
                ", dateModified=" + dateModified +
                ", datePublished=" + datePublished +
                ", description='" + description + '\'' +
                ", showSeasonEpisodeMetaData=" + showSeasonEpisodeMetaData +
                ", directors=" + directors +
                ", documentReleases=" + documentReleases +
                ", duration='" + duration + '\'' +
                ", durationInSeconds=" + durationInSeconds +
                ", endDate=" + endDate +
                ", episodeNumber=" + episodeNumber +
                ", externalId=" + externalId +
                ", fullEpisodeCount=" + fullEpisodeCount +
                ", fyiId='" + fyiId + '\'' +
                ", genres=" + genres +
                ", guid='" + guid + '\'' +
                ", headline='" + headline + '\'' +
                ", originalDimensions=" + originalDimensions +
                ", images=" + images +
                ", id='" + id + '\'' +
                ", isDownloadable='" + isDownloadable + '\'' +
                ", favoritableItems=" + favoritableItems +
                ", isEntitled=" + isEntitled +
                ", isPartOf=" + isPartOf +
                ", keywords=" + keywords +
                ", listings=" + listings +
                ", mpaaRating=" + mpaaRating +
                ", name='" + name + '\'' +
                ", network='" + network + '\'' +
                ", originalAirDate=" + originalAirDate +
                ", percentWatched=" + percentWatched +
                ", playerScreenUrl='" + playerScreenUrl + '\'' +
                ", previewVideo=" + previewVideo +
                ", producers=" + producers +
                ", releaseTypes=" + releaseTypes +
                ", releaseTypesCount=" + releaseTypesCount +
                ", releaseYear='" + releaseYear + '\'' +
                ", screenUrl='" + screenUrl + '\'' +
                ", scrubbingEnabled=" + scrubbingEnabled +
                ", seasonName='" + seasonName + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", seriesScreenUrl='" + seriesScreenUrl + '\'' +
                ", isSeriesDetailAvailable='" + isSeriesDetailAvailable + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", seriesType='" + seriesType + '\'' +
                ", sportTag='" + sportTag + '\'' +
                ", showCode='" + showCode + '\'' +
                ", showTvRatingOverlay=" + showTvRatingOverlay +
                ", startDate=" + startDate +
                ", subRatings=" + subRatings +
                ", tmsId='" + tmsId + '\'' +
                ", uID='" + uID + '\'' +
                ", videoType='" + videoType + '\'' +
                ", watched=" + watched +
                ", trackingData=" + trackingData +
                ", format='" + format + '\'' +
                ", releaseType='" + releaseType + '\'' +
                ", url='" + url + '\'' +
                ", creditCuePoint=" + creditCuePoint +
                ", livePlayerScreenUrl='" + livePlayerScreenUrl + '\'' +
                ", callSign='" + callSign + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", audioOnly=" + isAudioOnly +
                ", networkLogo='" + networkLogo + '\'' +
                ", affiliateLogo='" + affiliateLogo + '\'' +
                ", affiliateLogoStacked='" + affiliateLogoStacked + '\'' +
                ", ratingLogo='" + ratingLogo + '\'' +
                ", networkBrand='" + networkBrand + '\'' +
                ", displayBrand='" + displayBrand + '\'' +
                ", nielsenDAR='" + nielsenDAR + '\'' +
                ", adEnv='" + adEnv + '\'' +
                ", siteSection='" + siteSection + '\'' +
                ", exitEventStreamSlateDuration=" + exitEventStreamSlateDuration +
                ", exitEventStreamAssets=" + exitEventStreamAssets +
                ", contentSKU=" + contentSKU +
                ", customVideoFields=" + customVideoFields +
                ", authZRating='" + authZRating + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", showcaseOrder='" + showcaseOrder + '\'' +
                ", availabilityByTimeZone=" + availabilityByTimeZone +
                ", broadcastID='" + broadcastID + '\'' +
                ", runTimeSeconds=" + runTimeSeconds +
                ", timeShiftedLiveRestart=" + timeShiftedLiveRestart +
                ", restartEnabled=" + restartEnabled +
                ", assetInfo=" + assetInfo +
                ", requiredEntitlements=" + requiredEntitlements +
                ", error=" + error +
                ", playerCurtainRiser='" + playerCurtainRiser + '\'' +
                ", stationId='" + stationId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", isVodAvailable='" + isVodAvailable + '\'' +
                ", isUserOutOfMarket='" + isUserOutOfMarket + '\'' +
                ", eventShowType='" + eventShowType + '\'' +
                "houseIDLinked='" + houseIDLinked + '\'' +
                "} " + super.toString()
    }

    /**
     * Transient, so Gson skips it when parsing or serializing, and writeToParcel does not write it
     * either. It survives only through the copy constructor and can be set only there or through
     * the companion error factory.
     */
    @Transient
    var error: Throwable? = null
        private set

    /**
     * Copies the item and then writes the new refId. Because the refId getter prefers the screen
     * URLs, the copy reports the new value only when the relevant screen URL is empty.
     */
    @Deprecated("")
    fun copyWithNewRefId(refId: String): VideoItem {
        return VideoItem(this).apply {
            this.refId = refId
        }
    }

    /**
     * Runs the copy constructor, then sets the three progress fields. percentWatched is taken as
     * given and not recalculated from the bookmark.
     */
    fun copyWithNewBookmark(percentWatched: Int, bookmarkSeconds: Long, dateModified: Date): VideoItem {
        return VideoItem(this).apply {
            this.bookmarkSeconds = bookmarkSeconds
            this.percentWatched = percentWatched
            this.dateModified = dateModified
        }
    }

    /**
     * Looks up the video image for this item through getItemImages; the result may be null.
     */
    override fun getRawThumbnail(): String? {
        return getItemImages(this).getVideoImage()
    }

    /**
     * True when originalAirDate falls strictly between midnight today and midnight tomorrow in the
     * America/Los_Angeles zone. An air date exactly at either midnight gives false.
     */
    fun firstDayAired(): Boolean {
        // Setting the zone first makes the field sets that follow zero the clock in that zone
        // rather than in the device zone.
        val startOfToday = GregorianCalendar().apply {
            timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startOfTomorrow = GregorianCalendar().apply {
            timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Adding one day after zeroing gives the next midnight in the same zone, rolling over
            // at the end of a month or year.
            add(Calendar.DAY_OF_MONTH, 1)
        }

        return startOfToday.timeInMillis < originalAirDate.time && originalAirDate.time < startOfTomorrow.timeInMillis
    }

    /**
     * The window length comes from the countdown in customVideoFields, not from a fixed five
     * minutes. With a countdown of 300, the result is true when 1 to 299 whole seconds remain
     * before startDate. A start that is now or already past gives false, and a countdown of 1 or
     * less makes the range empty. Both values are logged under the Countdown tag.
     */
    fun startsInFiveMin() = Date().run {
        customVideoFields.getCountDownTimerInSeconds().also {
            Timber.tag("Countdown").d("Countdown time is $it")
        }.let { countDownTime ->
            ((startDate.time - time) / 1000).also {
                Timber.tag("Countdown").d("Dates difference is %s", it)
            } in 1..(countDownTime - 1)
        }
    }

    /**
     * True once startDate is before now and the item passes isLive.
     */
    private fun hasBegun() = with(Date()) {
        startDate.before(this) && isLive()
    }

    /**
     * Sets releaseType to the literal VOD, after which isReleaseTypeLive is false.
     */
    fun setReleaseTypeVod() {
        releaseType = RELEASE_TYPE_VOD
    }

    /**
     * Builds the playback URL from url and the extra query pairs. It returns "" when url is null
     * or empty, before any flag is read. With the prime time setback flag on, a fixed URL with a
     * ts parameter and an optional auth parameter is returned instead, and url is not used.
     * Otherwise mvpd, nielsen_app_id and adenv are added unless the extras already name them, then
     * the extras, then expand for live items.
     */
    @Suppress("CyclomaticComplexMethod")
    fun buildVideoUrl(
        extraQueryParams: List<Pair<String, String>>?,
        authToken: String,
        mvpdHashId: String
    ): String {
        // The token is appended only in the setback branch. addAuthToken rejects empty tokens and
        // the sentinel text.
        val appendAuthToken = addAuthToken(authToken)
        Timber.d("building preplay url in video item")
        if (url.isNullOrEmpty()) {
            Timber.d("videoReleaseUrl is empty or null")
            return ""
        }
        val videoUrl = StringBuilder()
        // Flags are read at call time, so two calls can build different URLs if flag values change
        // in between.
        with(StaticFeatureFlagReader.reader) {
            if (isFeatureEnabled(FeatureFlagKey.ENABLE_PRIME_TIME_SETBACK)) {
                // The flag holds a number of seconds after 20:00, split into minutes and seconds.
                // "90" gives minute 1, second 30, so 20:01:30 on the previous day in Los Angeles
                // time. A non-numeric value leaves both at 0 and gives exactly 20:00:00. Values of
                // an hour or more roll over through the lenient Calendar: "3700" gives 61 minutes
                // and 40 seconds, so 21:01:40.
                val primeTimeSetBackTime = currentStringFeatureFlag(
                    FeatureFlagKey.SET_PRIME_TIME_PLAYBACK_SECONDS
                ).let {
                    var minutes = 0
                    var seconds = 0
                    try {
                        // Each line parses the string again. If the first parse throws, neither
                        // value is assigned.
                        seconds = it.toInt() % ONE_MINUTE_IN_SECONDS
                        minutes = it.toInt() / ONE_MINUTE_IN_SECONDS
                    } catch (nfe: NumberFormatException) {
                        // do nothing
                    }

                    Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply {
                        // The add moves to yesterday relative to now, and the sets that follow
                        // overwrite the time fields of that day.
                        add(Calendar.DAY_OF_MONTH, -1)
                        set(Calendar.HOUR_OF_DAY, 20)
                        set(Calendar.SECOND, seconds)
                        set(Calendar.MINUTE, minutes)
                        set(Calendar.MILLISECOND, 0)
                    }
                }
                Timber.d("Mode: debug flag enablePrimeTimeSetback")
                // Converts to whole epoch seconds for the ts parameter.
                val primeTimeSetBackEpochSeconds = primeTimeSetBackTime.timeInMillis / 1000L
                Timber.d("Primetime setback time is $primeTimeSetBackEpochSeconds")
                // The base URL here is fixed in code. Only ts is added, plus auth when the token
                // passes addAuthToken.
                Uri.parse("https://link.example/s/sample-stg/media/MEDIA_ID?mbr=true&format=redirect&formats=Text&policy=POLICY_ID&affiliate=AFFILIATE&assetTypes=pacific&expand=pingActive&sitesection=app.sample%2Fandroid%2Fsample%2Flive")
                    .buildUpon().also {
                        it.appendQueryParameter("ts", primeTimeSetBackEpochSeconds.toString())
                        Timber.d("Primetime setback Url ${it.build()}")
                        if (appendAuthToken) {
                            it.appendQueryParameter("auth", (authToken))
                        }
                        videoUrl.append(it.build().toString())
                    }
                // Leaves the with block so that the regular url path is skipped; videoUrl already
                // holds the result.
                return@with
            }

            // builder is reassigned below, but appendQueryParameter returns the same builder, so
            // both styles add to one URL.
            var builder = Uri.parse(url).buildUpon()
            val tveEnabled = isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)

            // With TVE on, mvpd is always present. It is the caller's value if the extras have
            // one; otherwise it is mvpdHashId, or the literal nomvpd when the hash is empty.
            if (tveEnabled && !extraContains(extraQueryParams, URL_QUERY_PARAM_MVPD)) {
                builder.appendQueryParameter(URL_QUERY_PARAM_MVPD, if (mvpdHashId.isEmpty()) "nomvpd" else mvpdHashId)
            }

            // The field values act as defaults: an extra with the same name wins, and an empty
            // field value adds nothing.
            if (!extraContains(extraQueryParams, "nielsen_app_id") && !nielsenDAR.isNullOrEmpty()) {
                builder.appendQueryParameter("nielsen_app_id", nielsenDAR)
            }

            if (!extraContains(extraQueryParams, "adenv") && !adEnv.isNullOrEmpty()) {
                builder.appendQueryParameter("adenv", adEnv)
            }

            // Extras are appended in order, duplicates included. When TVE is off, mvpd extras are
            // dropped, so the parameter never appears.
            extraQueryParams
                ?.filter { tveEnabled || URL_QUERY_PARAM_MVPD != it.first }
                ?.forEach { builder = builder.appendQueryParameter(it.first, it.second) }

            Timber.tag("LiveVideoData").d("Video url: %s, islive: %s", builder.build().toString(), isLive())

            // Live items get expand=pingActive after the extras, so the log line above shows the
            // URL without it.
            if (isLive()) {
                builder = builder.appendQueryParameter("expand", "pingActive")
            }
            videoUrl.append(builder.build().toString())
        }
        return videoUrl.toString()
    }

    /**
     * False for a null or empty list. Otherwise true when the first value of any pair equals name;
     * null keys are ignored.
     */
    private fun extraContains(extraQueryParams: List<Pair<String, String>>?, name: String): Boolean {
        return !(extraQueryParams == null || extraQueryParams.isEmpty())
                && extraQueryParams.mapNotNull { it.first }.any { it == name }
    }

    /**
     * The sentinel text marks a missing token. Both it and "" keep auth off the URL.
     */
    private fun addAuthToken(authToken: String): Boolean {
        return authToken.isNotEmpty() && AUTH_TOKEN_DOESNT_EXIST != authToken
    }

    /**
     * Only full episodes and movies keep bookmarks; clips, live items, specials, trailers and
     * games do not.
     */
    fun allowBookmarking(): Boolean {
        return isVideoTypeFullEpisode() || isMovie()
    }

    /**
     * A null, empty or whitespace-only affiliateLogo falls back to networkLogo, which may itself
     * be null.
     */
    fun getAffiliateLogoNetworkFallback(): String? {
        return affiliateLogo.takeIf { !it.isNullOrBlank() } ?: networkLogo
    }

    /**
     * Recomputed on every read. A null favoritableItems gives an empty list.
     */
    val convertedFavoriteItemsList: List<FavoriteItemDto>
        get() = favoritableItems?.mapNotNull { it.toFavoriteItem() } ?: emptyList()

    /**
     * A null requiredEntitlements, a null vod list and an empty vod list all compare unequal to
     * false, so each gives true. Only a non-empty vod list gives false.
     */
    fun isUserAuthEntitled() = requiredEntitlements?.vod?.isEmpty() != false

    /**
     * Applies the same rule to the live list.
     */
    fun isUserAuthEntitledLive() = requiredEntitlements?.live?.isEmpty() != false

    fun isUserInMarket() = !isUserOutOfMarket

    /**
     * Gap filler items, meaning those with id gapFiller, are equal when their end dates match and
     * both have the same non-null name and call sign. A null name or call sign makes the result
     * false. All other items use the parent's equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (ID_GAP_FILLER == id && other is VideoItem) {
            id == other.id &&
                    endDate == other.endDate &&
                    name != null && name == other.name &&
                    callSign != null && callSign == other.callSign
        } else {
            super.equals(other)
        }
    }

    /**
     * Built from id, refType, name, seriesType and detailUrl; refType comes from the parent.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, refType, name, seriesType, detailUrl)
    }

    /**
     * The write order is a contract with the Parcel constructor below. Each value must be read
     * back in the same position with the matching call, or every later field is misread. The
     * parent writes first. Nullable dates are written as -1, the three non-null dates as their
     * millis, and booleans as single bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(actors)
        dest.writeString(alternativeHeadline)
        dest.writeByte((if (approved) 1 else 0).toByte())
        dest.writeParcelable(autoPlayStill, flags)
        dest.writeParcelable(autoPlayVideo, flags)
        dest.writeTypedList(chapters)
        dest.writeString(chaptersStructure)
        dest.writeString(contentAdType)
        dest.writeStringList(contentFlags)
        dest.writeString(contentRating)
        dest.writeStringList(contentLabel)
        dest.writeParcelable(currentListing, flags)
        // -1 marks a null date, and the reader turns -1 back into null.
        dest.writeLong(dateCreated?.time ?: -1)
        dest.writeLong(dateModified?.time ?: -1)
        dest.writeLong(datePublished?.time ?: -1)
        dest.writeString(description)
        dest.writeByte((if (showSeasonEpisodeMetaData) 1 else 0).toByte())
        dest.writeTypedList(directors)
        dest.writeTypedList(documentReleases)
        dest.writeString(duration)
        dest.writeDouble(durationInSeconds)
        dest.writeInt(episodeNumber)
        dest.writeStringList(externalId)
        dest.writeString(fyiId)
        dest.writeStringList(genres)
        dest.writeString(guid)
        dest.writeString(headline)
        dest.writeParcelable(originalDimensions, flags)
        dest.writeParcelable(images, flags)
        dest.writeString(id)
        dest.writeByte((if (isDownloadable) 1 else 0).toByte())
        dest.writeTypedList(favoritableItems)
        dest.writeByte((if (isEntitled) 1 else 0).toByte())
        dest.writeParcelable(isPartOf, flags)
        dest.writeStringList(keywords)
        dest.writeParcelable(listings, flags)
        dest.writeString(mpaaRating)
        dest.writeString(name)
        dest.writeString(network)
        // Written as raw millis. The reader maps 0 back to the shared sentinel instance.
        dest.writeLong(originalAirDate.time)
        dest.writeString(playerScreenUrl)
        dest.writeParcelable(previewVideo, flags)
        dest.writeTypedList(producers)
        dest.writeTypedList(releaseTypes)
        dest.writeInt(releaseTypesCount)
        dest.writeString(releaseYear)
        dest.writeString(screenUrl)
        dest.writeString(seasonName)
        dest.writeInt(seasonNumber)
        dest.writeString(secondaryTitle)
        dest.writeString(seriesScreenUrl)
        dest.writeByte((if (isSeriesDetailAvailable) 1 else 0).toByte())
        dest.writeString(seriesName)
        dest.writeString(seriesType)
        dest.writeString(sportTag)
        dest.writeString(showCode)
        dest.writeByte((if (showTvRatingOverlay) 1 else 0).toByte())
        dest.writeStringList(subRatings)
        dest.writeString(tmsId)
        dest.writeString(uID)
        dest.writeString(videoType)
        dest.writeByte((if (watched) 1 else 0).toByte())
        dest.writeParcelable(trackingData, flags)
        dest.writeLong(startDate.time)
        dest.writeLong(endDate.time)
        dest.writeInt(percentWatched)
        dest.writeInt(fullEpisodeCount)
        dest.writeLong(bookmarkSeconds)
        dest.writeInt(creditCuePoint)
        dest.writeString(livePlayerScreenUrl)
        dest.writeString(callSign)
        dest.writeString(timeZone)
        dest.writeString(networkLogo)
        dest.writeString(affiliateLogo)
        dest.writeString(affiliateLogoStacked)
        dest.writeString(ratingLogo)
        dest.writeString(networkBrand)
        dest.writeString(displayBrand)
        dest.writeString(nielsenDAR)
        dest.writeString(adEnv)
        dest.writeString(siteSection)
        dest.writeInt(exitEventStreamSlateDuration)
        dest.writeStringList(exitEventStreamAssets)
        // Written through the contentSKU getter, so a null list goes out as empty and comes back
        // as an empty list.
        dest.writeStringList(contentSKU)
        dest.writeParcelable(customVideoFields, flags)
        // writeValue keeps null distinct from true and false, and the reader must use readValue to
        // match.
        dest.writeValue(scrubbingEnabled)
        dest.writeString(authZRating)
        dest.writeString(categoryType)
        dest.writeString(detailUrl)
        dest.writeString(showcaseOrder)
        dest.writeByte((if (availabilityByTimeZone) 1 else 0).toByte())
        dest.writeString(broadcastID)
        dest.writeByte((if (restartEnabled) 1 else 0).toByte())
        dest.writeInt(runTimeSeconds)
        dest.writeByte(if (timeShiftedLiveRestart) 1.toByte() else 0.toByte())
        dest.writeParcelable(assetInfo, flags)
        // refId here is the value of the derived getter, so after a round trip the stored refId
        // may hold a screen URL.
        dest.writeString(refId)
        dest.writeString(refType)
        dest.writeString(format)
        dest.writeString(releaseType)
        dest.writeString(url)
        dest.writeParcelable(requiredEntitlements, flags)
        dest.writeString(playerCurtainRiser)
        dest.writeString(stationId)
        dest.writeByte((if (isAudioOnly) 1 else 0).toByte())
        dest.writeByte((if (isVodAvailable) 1 else 0).toByte())
        dest.writeByte((if (isUserOutOfMarket) 1 else 0).toByte())
        dest.writeString(videoId)
        dest.writeInt(eventShowType)
        dest.writeTypedList(houseIDLinked)
    }

    override fun describeContents() = 0

    /**
     * JvmOverloads also generates a no-argument constructor. With a null parcel nothing is read,
     * which is how the other constructors and EMPTY start from default values. The parent
     * constructor receives the same parcel first, so its fields are read before the ones below.
     */
    @JvmOverloads
    constructor(parcel: Parcel? = null) : super(parcel) {
        parcel?.let {
            actors = parcel.createTypedArrayList(Person.CREATOR)
            alternativeHeadline = parcel.readString()
            approved = parcel.readByte() != 0.toByte()
            autoPlayStill = parcel.readParcelable(AutoPlay::class.java.classLoader)
            autoPlayVideo = parcel.readParcelable(AutoPlay::class.java.classLoader)
            // The chapter creator is looked up reflectively from the CREATOR field
            @Suppress("UNCHECKED_CAST")
            val chapterCreator = VideoChapter::class.java.getDeclaredField("CREATOR").get(null)
                as? Parcelable.Creator<VideoChapter>
                ?: throw IllegalArgumentException(
                    "Could not access CREATOR field in class ${VideoChapter::class.simpleName}"
                )
            // If the CREATOR field is absent, getDeclaredField throws. If the field holds
            // something other than a Creator, the failed cast leads to the
            // IllegalArgumentException above. Either way the read stops.
            chapters = parcel.createTypedArrayList(chapterCreator)
            chaptersStructure = parcel.readString()
            contentAdType = parcel.readString()
            contentFlags = parcel.createStringArrayList()
            contentRating = parcel.readString()
            contentLabel = parcel.createStringArrayList()
            currentListing =
                parcel.readParcelable(StationProgramListing::class.java.classLoader)
            // -1 restores null; any other value, 0 included, becomes a Date.
            parcel.readLong().let { millis ->
                dateCreated = if (millis == -1L) null else Date(millis)
            }
            parcel.readLong().let { millis ->
                dateModified = if (millis == -1L) null else Date(millis)
            }
            parcel.readLong().let { millis ->
                datePublished = if (millis == -1L) null else Date(millis)
            }
            description = parcel.readString()
            showSeasonEpisodeMetaData = parcel.readByte() != 0.toByte()
            directors = parcel.createTypedArrayList(Person.CREATOR)
            documentReleases = parcel.createTypedArrayList(DocumentReleases.CREATOR)
            duration = parcel.readString()
            durationInSeconds = parcel.readDouble()
            episodeNumber = parcel.readInt()
            externalId = parcel.createStringArrayList()
            fyiId = parcel.readString()
            genres = parcel.createStringArrayList()
            guid = parcel.readString()
            headline = parcel.readString()
            originalDimensions =
                parcel.readParcelable(OriginalDimensions::class.java.classLoader)
            // Falls back to a new Images so the field stays non-null.
            images = parcel.readParcelable(Images::class.java.classLoader) ?: Images()
            // A null id string becomes "".
            id = parcel.readString() ?: ""
            isDownloadable = parcel.readByte() != 0.toByte()
            favoritableItems = parcel.createTypedArrayList(FavoritableItem.CREATOR)
            isEntitled = parcel.readByte() != 0.toByte()
            isPartOf = parcel.readParcelable(Relationship::class.java.classLoader)
            keywords = parcel.createStringArrayList()
            listings = parcel.readParcelable(VideoListItem::class.java.classLoader)
            mpaaRating = parcel.readString()
            name = parcel.readString()
            network = parcel.readString()
            // 0 restores the shared DEFAULT_DATE instance, so later !== checks in isOnAirNow still
            // see the date as unset.
            originalAirDate = parcel.readLong().let { originalAirDateMillis ->
                if (originalAirDateMillis != 0L) {
                    Date(originalAirDateMillis)
                } else {
                    NetworkManagerImpl.DEFAULT_DATE
                }
            }
            playerScreenUrl = parcel.readString()
            previewVideo = parcel.readParcelable(PreviewVideo::class.java.classLoader)
            producers = parcel.createTypedArrayList(Person.CREATOR)
            releaseTypes = parcel.createTypedArrayList(ReleaseType.CREATOR)
            releaseTypesCount = parcel.readInt()
            releaseYear = parcel.readString()
            screenUrl = parcel.readString()
            seasonName = parcel.readString()
            seasonNumber = parcel.readInt()
            secondaryTitle = parcel.readString()
            seriesScreenUrl = parcel.readString()
            isSeriesDetailAvailable = (parcel.readByte() != 0.toByte())
            seriesName = parcel.readString()
            seriesType = parcel.readString()
            sportTag = parcel.readString()
            showCode = parcel.readString()
            showTvRatingOverlay = parcel.readByte() != 0.toByte()
            subRatings = parcel.createStringArrayList()
            tmsId = parcel.readString()
            uID = parcel.readString()
            // Null becomes "" so that videoType stays non-null.
            videoType = parcel.readString() ?: ""
            watched = parcel.readByte() != 0.toByte()
            trackingData = parcel.readParcelable(TrackingData::class.java.classLoader)
            parcel.readLong().let { startDateMillis ->
                startDate = if (startDateMillis != 0L) {
                    Date(startDateMillis)
                } else {
                    NetworkManagerImpl.DEFAULT_DATE
                }
            }
            parcel.readLong().let { endDateMillis ->
                endDate = if (endDateMillis != 0L) {
                    Date(endDateMillis)
                } else {
                    NetworkManagerImpl.DEFAULT_DATE
                }
            }
            percentWatched = parcel.readInt()
            fullEpisodeCount = parcel.readInt()
            bookmarkSeconds = parcel.readLong()
            creditCuePoint = parcel.readInt()
            livePlayerScreenUrl = parcel.readString()
            callSign = parcel.readString()
            timeZone = parcel.readString()
            networkLogo = parcel.readString()
            affiliateLogo = parcel.readString()
            affiliateLogoStacked = parcel.readString()
            ratingLogo = parcel.readString()
            networkBrand = parcel.readString()
            displayBrand = parcel.readString()
            nielsenDAR = parcel.readString()
            adEnv = parcel.readString()
            siteSection = parcel.readString()
            exitEventStreamSlateDuration = parcel.readInt()
            exitEventStreamAssets = parcel.createStringArrayList()
            contentSKU = parcel.createStringArrayList()
            // Falls back to a new instance when nothing was stored.
            customVideoFields = parcel.readParcelable(LocalCustomVideoFields::class.java.classLoader)
                ?: LocalCustomVideoFields()
            scrubbingEnabled = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            authZRating = parcel.readString()
            categoryType = parcel.readString()
            detailUrl = parcel.readString()
            showcaseOrder = parcel.readString()
            availabilityByTimeZone = parcel.readByte() != 0.toByte()
            broadcastID = parcel.readString()
            restartEnabled = parcel.readByte() != 0.toByte()
            runTimeSeconds = parcel.readInt()
            timeShiftedLiveRestart = parcel.readByte().toInt() != 0
            assetInfo = parcel.readParcelable(AssetInfo::class.java.classLoader)
            // Assigning here goes through the refId setter, so the value lands in the stored
            // parent field.
            refId = parcel.readString() ?: ""
            refType = parcel.readString() ?: ""
            format = parcel.readString()
            releaseType = parcel.readString()
            url = parcel.readString()
            requiredEntitlements =
                parcel.readParcelable(RequiredEntitlements::class.java.classLoader)
            playerCurtainRiser = parcel.readString()
            stationId = parcel.readString()
            isAudioOnly = parcel.readByte() != 0.toByte()
            isVodAvailable = parcel.readByte() != 0.toByte()
            isUserOutOfMarket = parcel.readByte() != 0.toByte()
            videoId = parcel.readString()
            eventShowType = parcel.readInt()
            houseIDLinked = parcel.createTypedArrayList(HouseIDLinked.CREATOR)
        }
    }

    companion object {
        const val SERIES_TYPE_SPORTS = "sportingEvent"
        const val SERIES_TYPE_MOVIE = "movie"
        const val SERIES_TYPE_SERIES = "series"
        const val SERIES_TYPE_SPECIAL = "special"
        const val VIDEO_TYPE_CLIP = "clip"
        const val VIDEO_TYPE_FULL_EPISODE = "fullEpisode"
        const val VIDEO_TYPE_LIVE = "live"
        const val VIDEO_TYPE_MOVIE = "movie"
        const val VIDEO_TYPE_SPECIAL = "special"
        const val VIDEO_TYPE_TRAILER = "trailer"
        /**
         * isReleaseTypeLive compares against this ignoring case.
         */
        const val RELEASE_TYPE_LIVE = "Live"
        /**
         * Marks placeholder items that use the special equality rule in equals.
         */
        const val ID_GAP_FILLER = "gapFiller"
        /**
         * buildVideoUrl uses this to split the seconds of the setback flag into minutes and
         * seconds.
         */
        const val ONE_MINUTE_IN_SECONDS = 60

        private const val START_POSITION = 0L
        private const val AUTH_TOKEN_DOESNT_EXIST = "auth token doesn't exist"
        private const val RELEASE_TYPE_VOD = "VOD"
        private const val PLAYER_CURTAIN_RISER = "playerCurtainRiser"
        private const val TYPE_UNKNOWN = "unknown"
        private const val MOVIE_SERIES_TYPE = "movie"
        private const val SPORT_TYPE_NFL = "nfl"
        private const val URL_QUERY_PARAM_MVPD = "mvpd"
        private const val CONSTANT_FIVE = 5
        private const val CONSTANT_NINETY = 90
        private const val CONSTANT_HUNDRED = 100
        /**
         * Float factors used in getBookmarkPosition. Multiplied by a Double duration, they widen
         * slightly off their decimal values, which can lower the upper bound by a second.
         */
        private const val FIVE_PERCENT = 0.05f
        private const val NINETY_PERCENT = 0.9f
        private const val ZERO_PERCENT = 0
        private const val LIVE_LABEL = "live"
        private const val VIDEO_TYPE_GAME = "game"

        /**
         * Shared formatters used by getAirDate: M/d/yyyy for dates and h:mma for times, both with
         * US month and AM/PM text.
         */
        val EPISODE_FORMAT = SimpleDateFormat("M/d/yyyy", Locale.US)
        val LIVE_FORMAT = SimpleDateFormat("h:mmaaa", Locale.US)

        /**
         * An inclusive range; calculatePercentWatched returns 0 for any value outside it.
         */
        private val percentWatchRange = 5..90

        /**
         * A shared default item built with the null-parcel constructor.
         */
        var EMPTY = VideoItem()

        /**
         * Parcelable entry point. createFromParcel delegates to the Parcel constructor, so the
         * parent and this class read in the same order in which they wrote.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(source: Parcel): VideoItem {
                return VideoItem(source)
            }

            override fun newArray(size: Int): Array<VideoItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a default item that carries only the given Throwable. Callers can test it through
         * isUnauthorizedError.
         */
        fun error(error: Throwable?): VideoItem {
            return VideoItem().apply {
                this.error = error
            }
        }

        /**
         * Broader than the instance isLive: it is also true for a Live release type or a
         * time-shifted restart item, and false for null. The refId getter uses this version.
         */
        fun isLive(videoItem: VideoItem?): Boolean {
            return videoItem != null && (videoItem.isLive() || videoItem.isReleaseTypeLive() || videoItem.timeShiftedLiveRestart)
        }
    }

}
