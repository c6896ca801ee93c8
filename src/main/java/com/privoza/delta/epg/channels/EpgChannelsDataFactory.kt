/*
 * Maps the guide SDK's live screen to the channels grid's rows. create() reads the grid start once
 * from gridStart(), then converts each network's listings with toProgram. toProgram parses dates
 * with parseDate, drops anything over by the grid start, and sizes each programme in half-hour
 * spans. Rows keep the SDK's network order, and each row's programmes are sorted by start.
 * HALF_HOUR_MILLIS is shared with the view delegate, which floors the clock the same way, so both
 * agree on where the grid begins.
 */
package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgListing
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Turns the guide SDK's live screen into the channels guide's rows: each network a row, each of
 * its listings that hasn't ended a programme, sized in half-hour spans from the grid's start (the
 * half hour that holds now) to its end.
 */
class EpgChannelsDataFactory @Inject constructor(
    private val dateProvider: DateProvider
) {

    /** The half hour the grid starts at. */
    fun gridStart(): Date {
        // Floors now to a multiple of 30 minutes of epoch millis: a clock at 10:47:12 UTC gives
        // 10:30:00.
        val now = dateProvider.currentTimeMillis
        return Date(now - now % HALF_HOUR_MILLIS)
    }

    fun create(response: FoxKitGetScreensLiveResponse): List<EpgChannelsRow> {
        // Read once, so every listing of every network is cut and sized against the same start
        // even if the clock crosses a half hour during the loop.
        val gridStart = gridStart()
        // Networks with a null or empty call sign are left out; for the row name, a missing name
        // falls back to the headline, then to the call sign.
        return response.epgData.epgNetworks
            .filter { !it.callSign.isNullOrEmpty() }
            .map { network ->
                val channelName = network.name ?: network.headline ?: network.callSign.orEmpty()
                // sortedBy is stable, so programmes with equal starts keep the SDK's order.
                EpgChannelsRow(
                    callSign = network.callSign.orEmpty(),
                    name = channelName,
                    programs = network.epgListings
                        .mapNotNull { toProgram(it, network.callSign.orEmpty(), channelName, gridStart) }
                        .sortedBy { it.startDate }
                )
            }
    }

    private fun toProgram(listing: FoxKitEpgListing, callSign: String, channelName: String, gridStart: Date): EpgChannelsProgramItem? {
        // A listing with no parsable start is dropped; a missing or unparsable end falls back to
        // start plus the SDK's duration, and without either the listing is dropped too.
        val start = parseDate(listing.startDate) ?: return null
        val end = parseDate(listing.endDate)
            ?: listing.getDurationInSeconds()?.let { Date(start.time + TimeUnit.SECONDS.toMillis(it.toLong())) }
            ?: return null
        // after() is strict, so a programme ending exactly at the grid start is dropped as well as
        // any that ended before it.
        if (!end.after(gridStart)) return null
        // A programme that began before the grid is cut at the grid's start
        val visibleStart = maxOf(start.time, gridStart.time)
        // Only the first favoritable item is kept, split into its id and type.
        val favorite = listing.getFavoritableItems()?.firstOrNull()
        // startDate keeps the real start while spanCount counts only the visible part: a
        // 10:00–11:00 programme with the grid at 10:30 gives (11:00 − 10:30) / 30 min = 1.0 span.
        return EpgChannelsProgramItem(
            id = listing.id.orEmpty(),
            title = listing.nameOfProgram ?: listing.videoTitleData?.title.orEmpty(),
            description = listing.description,
            startDate = start,
            endDate = end,
            callSign = listing.callSign ?: callSign,
            channelName = channelName,
            thumbnail = listing.getThumbnail(),
            livePlayerUrl = listing.getLivePlayerUrl(),
            isUserEntitled = listing.getIsUserEntitled(),
            requiresMvpdAuth = listing.requiresMvpdAuth == true,
            showCode = listing.showCode,
            seriesScreenUrl = listing.seriesScreenUrl,
            favoriteId = favorite?.id,
            favoriteType = favorite?.type,
            spanCount = (end.time - visibleStart).toFloat() / HALF_HOUR_MILLIS
        )
    }

    private fun parseDate(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        // Patterns are tried in order and the first that parses wins; a ParseException just moves
        // on to the next, and a string none accepts gives null. A new SimpleDateFormat is built
        // per try because instances are not thread-safe to share.
        return DATE_FORMATS.firstNotNullOfOrNull { pattern ->
            try {
                // The UTC zone only matters for the literal 'Z' pattern; XXX patterns read the
                // offset from the string itself.
                SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
            } catch (e: ParseException) {
                null
            }
        }
    }

    companion object {
        /**
         * Public so the view delegate floors the clock with the same step.
         */
        val HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30)
        /**
         * Fractional seconds with an offset, then whole seconds with an offset, then a literal Z.
         */
        private val DATE_FORMATS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }
}
