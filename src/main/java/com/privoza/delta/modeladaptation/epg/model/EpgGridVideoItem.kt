/*
 * Holds one program slot of the electronic program guide grid and works out what the user may do
 * with it. Schedule checks compare startDate, endDate and originalAirDate with the current clock,
 * treating NetworkManagerImpl.DEFAULT_DATE as a missing date. Their results feed three playability
 * evaluators, which combine availability, entitlement, provider authentication and the TVE feature
 * flag. The playback-type builders pick a live-edge or restart variant and wrap it in an auth
 * prompt when that evaluation is Locked, and getPlaybackBundle packs the chosen type with
 * authorization and analytics extras. Parcel support writes and reads every constructor field in
 * one fixed order.
 */
package com.privoza.delta.modeladaptation.epg.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.network.NetworkManagerImpl
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Equality, hashCode and copy cover only these constructor values; the feature flag reader
 * declared in the body is not part of them.
 */
data class EpgGridVideoItem(
    val refId: String?,
    val seriesName: String?,
    val name: String?,
    val secondaryTitle: String?,
    val badgeText: String?,
    val videoType: String?,
    val startDate: Date,
    val endDate: Date,
    val originalAirDate: Date,
    val network: String?,
    val networkLogo: String?,
    val sportTag: String?,
    val actorsList: String?,
    val description: String?,
    val livePlayerScreenUrl: String?,
    val playerScreenUrl: String?,
    val seriesScreenUrl: String?,
    val isTimeShiftLiveRestart: Boolean,
    val isUserAuthEntitledLive: Boolean,
    val isUserAuthEntitled: Boolean,
    val isMvpdAuthenticated: Boolean,
    val countdownTimerInSeconds: Long,
    val callSign: String?,
    val displaySubtext: CharSequence?,
    val metadata: String?,
    val rating: CharSequence?,
    val audioOnly: Boolean,
    val videoItemAuthorizationMetadata: VideoItemAuthorizationMetadata,
    val id: String?,
    val imageUrl: String?,
    val showCode: String?,
    val siteSection: String?
) : Parcelable {

    /**
     * Taken from the static reader at construction and never parceled, so an instance rebuilt from
     * a Parcel gets the reader again through this initializer.
     */
    private val featureFlagReader: FeatureFlagReader = StaticFeatureFlagReader.reader

    /**
     * True as soon as a live stream URL exists and both dates are set; it does not look at the
     * clock, so a program that ended yesterday still counts.
     */
    val isLive: Boolean
        get() {
            val hasLivePlayerScreenUrl = livePlayerScreenUrl.isNullOrEmpty().not()
            val hasStartDate = startDate != NetworkManagerImpl.DEFAULT_DATE
            val hasEndDate = endDate != NetworkManagerImpl.DEFAULT_DATE
            return (hasLivePlayerScreenUrl && hasStartDate && hasEndDate)
        }

    /**
     * Needs the start time to be strictly before now and isLive to hold; the end time is only
     * checked for being set, so a finished program still counts as begun.
     */
    private val hasBegun: Boolean
        get() = startDate != NetworkManagerImpl.DEFAULT_DATE
                && endDate != NetworkManagerImpl.DEFAULT_DATE
                && Date().let { startDate.before(it) && isLive }

    /**
     * Both bounds are strict: with start 20:00 and end 21:00, a currentTime of exactly 20:00 or
     * 21:00 gives false. The parameter lets callers evaluate against a fixed instant.
     */
    fun isOnAirNow(currentTime: Date = Date()): Boolean {
        return startDate != NetworkManagerImpl.DEFAULT_DATE
                && endDate != NetworkManagerImpl.DEFAULT_DATE
                && startDate.before(currentTime)
                && endDate.after(currentTime)
    }

    /**
     * Matches a time-shifted airing where the slot starts after now while the original broadcast
     * is already past, e.g. aired at 18:00 and replayed at 21:00 when it is 19:00. It also needs
     * an on-demand URL and excludes items flagged for time-shift live restart.
     */
    val isFutureWatchPlayback: Boolean
        get() {
            with(Date()) {
                val onTimeShiftSchedule = (startDate != NetworkManagerImpl.DEFAULT_DATE && startDate.after(this)
                        && originalAirDate != NetworkManagerImpl.DEFAULT_DATE && originalAirDate.before(this))
                return playerScreenUrl.isNullOrEmpty().not() && isTimeShiftLiveRestart.not() && onTimeShiftSchedule
            }
        }

    /**
     * Combines the on-demand URL with hasBegun, so getLivePlaybackType only offers restart rights
     * once the live slot is under way.
     */
    val isLiveRestartPossible: Boolean
        get() = playerScreenUrl.isNullOrEmpty().not() && hasBegun

    val isVideoTypeMovie: Boolean
        get() = "movie" == videoType

    val startTime: String?
        get() {
            // Formats in the device locale with a 12-hour clock, e.g. 2:05 PM; a new formatter is
            // created on each read.
            with(SimpleDateFormat("h:mm a", Locale.getDefault())) {
                return format(startDate)
            }
            return null
        }

    /**
     * Uses the half-open range 1 until countdownTimerInSeconds: with a 300-second timer, a start
     * 120 s away is inside, while 0, a negative value (already started) or exactly 300 are
     * outside. A timer of 1 or less leaves the range empty.
     */
    fun startsInCountdownWindow() = startDate != NetworkManagerImpl.DEFAULT_DATE
            && (countdownDiff in 1 until countdownTimerInSeconds)

    val countdownDiff: Long
        get() {
            // Long.MAX_VALUE for an unset start keeps it outside any countdown range.
            if (startDate == NetworkManagerImpl.DEFAULT_DATE) {
                return Long.MAX_VALUE
            }
            val now = Date()
            // Whole seconds until start, truncated toward zero: 90.9 s ahead yields 90, and a
            // start 2.5 s ago yields -2.
            return (startDate.time - now.time) / 1000
        }

    /**
     * Relies on getLivePlayabilityState at the current time; a playable item inside the countdown
     * window is FutureLive, and any other playable item is CurrentlyLive.
     */
    fun getLivePlayability(): LivePlayability = when {
        getLivePlayabilityState().isPlayable -> {
            when {
                startsInCountdownWindow() -> LivePlayability.FutureLive
                else -> LivePlayability.CurrentlyLive
            }
        }
        else -> LivePlayability.NotLivePlayable
    }

    /**
     * Branches are evaluated in order, so the TVE check comes before the authorization check. For
     * an available item with no live entitlement and no provider login, TVE disabled gives Limited
     * and TVE enabled gives Locked. Only isOnAirNow uses currentTime; the countdown check reads
     * the clock itself.
     */
    fun getLivePlayabilityState(
        currentTime: Date = Date()
    ): PlayabilityState {
        // on air (or about to start) with a live stream to play
        val isAvailable = (isOnAirNow(currentTime) || startsInCountdownWindow())
                && !livePlayerScreenUrl.isNullOrBlank()
        // neither entitled nor authenticated with a provider
        val isUnauthorized = !isUserAuthEntitledLive && !isMvpdAuthenticated
        return when {
            !isAvailable && isUnauthorized -> PlayabilityState.LockedAndNonPlayable
            !isAvailable -> PlayabilityState.NonPlayable
            // not entitled while TVE is disabled
            !isUserAuthEntitledLive && !featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) -> PlayabilityState.Limited
            // requires MVPD auth
            isUnauthorized -> PlayabilityState.Locked
            // authenticated with a provider but not entitled
            !isUserAuthEntitledLive && isMvpdAuthenticated -> PlayabilityState.Limited
            else -> PlayabilityState.Unlocked
        }
    }

    /**
     * Same ladder as the live evaluation and also based on live entitlement, but availability
     * needs isFutureWatchPlayback, which in turn needs an on-demand URL besides the live one.
     */
    fun getFutureWatchPlayabilityState(): PlayabilityState {
        // future watch item has a live stream and is on a time-shifted schedule
        val isAvailable = !livePlayerScreenUrl.isNullOrBlank() && isFutureWatchPlayback
        // neither entitled nor authenticated with a provider
        val isUnauthorized = !isUserAuthEntitledLive && !isMvpdAuthenticated
        return when {
            !isAvailable && isUnauthorized -> PlayabilityState.LockedAndNonPlayable
            !isAvailable -> PlayabilityState.NonPlayable
            // not entitled while TVE is disabled
            !isUserAuthEntitledLive && !featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) -> PlayabilityState.Limited
            // requires MVPD auth
            isUnauthorized -> PlayabilityState.Locked
            // authenticated with a provider but not entitled
            !isUserAuthEntitledLive && isMvpdAuthenticated -> PlayabilityState.Limited
            else -> PlayabilityState.Unlocked
        }
    }

    /**
     * Uses the on-demand entitlement isUserAuthEntitled instead of the live one. Availability
     * needs the on-demand URL plus hasBegun, which itself needs a live URL.
     */
    fun getRestartPlayabilityState(): PlayabilityState {
        // restart item has an on-demand stream and has already begun
        val isAvailable = !playerScreenUrl.isNullOrBlank() && hasBegun
        // neither entitled nor authenticated with a provider
        val isUnauthorized = !isUserAuthEntitled && !isMvpdAuthenticated
        return when {
            !isAvailable && isUnauthorized -> PlayabilityState.LockedAndNonPlayable
            !isAvailable -> PlayabilityState.NonPlayable
            // not entitled while TVE is disabled
            !isUserAuthEntitled && !featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) -> PlayabilityState.Limited
            // requires MVPD auth
            isUnauthorized -> PlayabilityState.Locked
            // authenticated with a provider but not entitled
            !isUserAuthEntitled && isMvpdAuthenticated -> PlayabilityState.Limited
            else -> PlayabilityState.Unlocked
        }
    }

    /**
     * Picks the restart-capable live-edge variant when isLiveRestartPossible and passes both URLs;
     * otherwise only the live URL is carried.
     */
    fun getLivePlaybackType(): PlaybackTypeWithData {
        val livePlaybackType =
            if (isLiveRestartPossible) {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                    playerScreenUrl,
                    isTimeShiftLiveRestart,
                    livePlayerScreenUrl,
                    audioOnly,
                    network,
                    id,
                    siteSection
                )
            } else {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                    livePlayerScreenUrl,
                    audioOnly,
                    network,
                    id,
                    siteSection
                )
            }
        // Only a Locked live state wraps the chosen type in an AuthPrompt; every other state,
        // including the non-playable ones, returns it unwrapped.
        return if (getLivePlayabilityState() is PlayabilityState.Locked) {
            PlaybackTypeWithData.AuthPrompt(
                livePlaybackType
            )
        } else livePlaybackType
    }

    /**
     * The variant depends only on isTimeShiftLiveRestart. Both variants carry the same URLs and
     * metadata, and the wrap decision uses getRestartPlayabilityState.
     */
    fun getRestartPlaybackType(): PlaybackTypeWithData {
        val restartPlaybackType =
            if (isTimeShiftLiveRestart) {
                PlaybackTypeWithData.LiveRestart.LiveRestartWithTimeShiftedLiveStream(
                    livePlayerScreenUrl,
                    playerScreenUrl,
                    audioOnly,
                    network,
                    id,
                    siteSection
                )
            } else {
                PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand(
                    livePlayerScreenUrl,
                    playerScreenUrl,
                    audioOnly,
                    network,
                    id,
                    siteSection
                )
            }
        return if (getRestartPlayabilityState() is PlayabilityState.Locked) {
            PlaybackTypeWithData.AuthPrompt(
                restartPlaybackType
            )
        } else restartPlaybackType
    }

    /**
     * The default argument is evaluated on each call, so omitting it runs getLivePlaybackType and
     * its playability check at that moment.
     */
    fun getPlaybackBundle(
        preferredPlaybackType: PlaybackTypeWithData = getLivePlaybackType()
    ): Bundle {
        return bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to preferredPlaybackType,
            "call_sign" to callSign,
            "is_user_entitled" to videoItemAuthorizationMetadata.isUserEntitled,
            "is_restricted_content" to videoItemAuthorizationMetadata.isRestrictedContent,
            "has_authorization_error" to videoItemAuthorizationMetadata.hasAuthorizationError
        ).apply {
            // Adds the analytics keys into this same bundle in place, and apply returns that
            // bundle, so the extras end up in the return value; none of these keys collide with
            // the playback keys.
            getAnalyticBundle(this)
        }
    }

    private fun getAnalyticBundle(bundle: Bundle) = bundle.apply {
        putAll(
            bundleOf(
                "collection_item_series_name" to seriesName,
                "collection_item_video_title" to name,
                "collection_item_video_type" to videoType,
                "collection_item_id" to id
            )
        )
    }

    fun getNetworkLogo(size: Int): String? {
        // A null or empty logo yields null; otherwise the URL is requested as a fixed-height WebP
        // image of the given size.
        networkLogo.takeIf { networkLogo.isNullOrEmpty().not() }?.let {
            return ImageUrl.FixedHeightImage(
                it,
                size
            ).asWebP().url
        }
        return null
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must change both together, or every later value is read from the wrong
     * slot. Dates come back from epoch milliseconds, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        refId = parcel.readString(),
        seriesName = parcel.readString(),
        name = parcel.readString(),
        secondaryTitle = parcel.readString(),
        badgeText = parcel.readString(),
        videoType = parcel.readString(),
        startDate = Date(parcel.readLong()),
        endDate = Date(parcel.readLong()),
        originalAirDate = Date(parcel.readLong()),
        network = parcel.readString(),
        networkLogo = parcel.readString(),
        sportTag = parcel.readString(),
        actorsList = parcel.readString(),
        description = parcel.readString(),
        livePlayerScreenUrl = parcel.readString(),
        playerScreenUrl = parcel.readString(),
        seriesScreenUrl = parcel.readString(),
        isTimeShiftLiveRestart = parcel.readByte() != 0x0.toByte(),
        isUserAuthEntitledLive = parcel.readByte() != 0x0.toByte(),
        isUserAuthEntitled = parcel.readByte() != 0x0.toByte(),
        isMvpdAuthenticated = parcel.readByte() != 0x0.toByte(),
        countdownTimerInSeconds = parcel.readLong(),
        callSign = parcel.readString(),
        displaySubtext = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        metadata = parcel.readString(),
        rating = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        audioOnly = parcel.readByte() != 0x0.toByte(),
        videoItemAuthorizationMetadata = VideoItemAuthorizationMetadata.CREATOR.createFromParcel(parcel),
        id = parcel.readString(),
        imageUrl = parcel.readString(),
        showCode = parcel.readString(),
        siteSection = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(seriesName)
        parcel.writeString(name)
        parcel.writeString(secondaryTitle)
        parcel.writeString(badgeText)
        parcel.writeString(videoType)
        // Dates are stored as epoch milliseconds, so DEFAULT_DATE comes back as an equal Date and
        // the sentinel checks keep working.
        parcel.writeLong(startDate.time)
        parcel.writeLong(endDate.time)
        parcel.writeLong(originalAirDate.time)
        parcel.writeString(network)
        parcel.writeString(networkLogo)
        parcel.writeString(sportTag)
        parcel.writeString(actorsList)
        parcel.writeString(description)
        parcel.writeString(livePlayerScreenUrl)
        parcel.writeString(playerScreenUrl)
        parcel.writeString(seriesScreenUrl)
        // Each boolean is written as one byte, 1 or 0, matching the readByte checks in the Parcel
        // constructor.
        parcel.writeByte((if (isTimeShiftLiveRestart) 0x1 else 0x0).toByte())
        parcel.writeByte((if (isUserAuthEntitledLive) 0x1 else 0x0).toByte())
        parcel.writeByte((if (isUserAuthEntitled) 0x1 else 0x0).toByte())
        parcel.writeByte((if (isMvpdAuthenticated) 0x1 else 0x0).toByte())
        parcel.writeLong(countdownTimerInSeconds)
        parcel.writeString(callSign)
        // TextUtils keeps the span styling of the CharSequence, which writeString would drop.
        TextUtils.writeToParcel(displaySubtext, parcel, flags)
        parcel.writeString(metadata)
        TextUtils.writeToParcel(rating, parcel, flags)
        parcel.writeByte((if (audioOnly) 0x1 else 0x0).toByte())
        // The nested metadata writes itself with flags 0 and is read back through its own CREATOR
        // at this same position.
        videoItemAuthorizationMetadata.writeToParcel(parcel, 0)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(showCode)
        parcel.writeString(siteSection)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparceling this type.
     */
    companion object CREATOR : Parcelable.Creator<EpgGridVideoItem> {
        override fun createFromParcel(parcel: Parcel): EpgGridVideoItem {
            return EpgGridVideoItem(parcel)
        }

        /**
         * Arrays start filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<EpgGridVideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
