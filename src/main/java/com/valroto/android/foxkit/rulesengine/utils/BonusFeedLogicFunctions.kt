package com.valroto.android.foxkit.rulesengine.utils

import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgNetwork
import java.util.Calendar
import java.util.Date

/**
 * Calendar.getInstance() uses the default time zone and locale, so the minutes are added on that
 * calendar rather than as a fixed 60000 ms each.
 */
internal fun Long.addMinutes(minutes: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(Calendar.MINUTE, minutes)
    return calendar.timeInMillis
}

internal fun Long.subtractMinutes(minutes: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(Calendar.MINUTE, minutes * -1)
    return calendar.timeInMillis
}

/**
 * Networks named "fox" (any case) only get the overtime split. A null network name falls through
 * to the event-show handling.
 */
internal fun List<EpgNetwork>.filterByBonusFeedRangeTime(): List<EpgNetwork> {
    val updatedNetworks = mutableListOf<EpgNetwork>()

    for (network in this) {
        if (network.network?.equals("fox", true) == true) {
            updatedNetworks.splitOverlappedContentByOvertime(network)
            continue
        }

        val itemsToAdd = mutableListOf<EpgNetwork>()
        val includesEventShow = network.epgListings.any { it.eventShowType == 4 }
        val includesOtherContent = network.epgListings.any { it.eventShowType != 4 && it.id != "gapFiller" }
        val hasGapFiller = network.epgListings.any { it.id == "gapFiller" }
        // With neither gap fillers nor event shows (eventShowType 4), only the overtime split
        // applies.
        if (!hasGapFiller && !includesEventShow) {
            updatedNetworks.splitOverlappedContentByOvertime(network)
            continue
        }
        // Event shows with only gap fillers, or gap fillers without event shows, keep the network
        // whole. If every listing is an event show, it falls through to splitting.
        if (!includesOtherContent || !includesEventShow) {
            if (network.epgListings.any { it.eventShowType != 4 }) {
                updatedNetworks += network
                if (hasGapFiller) {
                    // This runs after the network is added, so the changed times show through that
                    // same network.
                    GapFillerModifier.adjustFillersTimings(network.epgListings)
                }
                continue
            }
        }

        val listingsWithoutGapFillers = network.epgListings.filter { it.id != "gapFiller" }
        for (epgListing in listingsWithoutGapFillers) {
            if (epgListing.eventShowType == 4) {
                // An event show is kept only if it starts within 5 minutes from now or has already
                // started. An unparseable start becomes Long.MAX_VALUE, so that show is dropped.
                val currentTimeInMillis = Date().time
                val nextShowInMillis = Utils.parseStringToDate(epgListing.startDate)
                val time = nextShowInMillis?.time ?: Long.MAX_VALUE
                if (time <= currentTimeInMillis.addMinutes(5)) {
                    val newItem = network.copy(epgListings = listOf(epgListing))
                    itemsToAdd += newItem
                }
            }
        }

        // Gap fillers are dropped here. If nothing else remains, no network is added for it, only
        // the event copies.
        val eventEpgNetwork = network.copy(
            epgListings = listingsWithoutGapFillers.filter { it.eventShowType != 4 }
        )
        if (eventEpgNetwork.epgListings.isNotEmpty()) {
            updatedNetworks.splitOverlappedContentByOvertime(eventEpgNetwork)
        }
        updatedNetworks += itemsToAdd
    }
    return updatedNetworks
}

/**
 * Splits the overlapped content in the given `epgNetwork` by detecting and handling overtime.
 *
 * If an overlap is detected (where a later listing starts before the previous one ends),
 * the later listing is moved into its own `EpgNetwork` and the remaining listings are grouped
 * into another one; all of them are added to the given list.
 *
 * This method only filters listings that are present once the playout has gone to overtime.
 * on the other hand, overlaps caused by scheduling errors will not be filtered out.
 *
 * @receiver The mutable list of `EpgNetwork` objects to which the resulting networks will be added.
 * @param epgNetwork The `EpgNetwork` object that is checked for overlaps and potentially split.
 */
internal fun MutableList<EpgNetwork>.splitOverlappedContentByOvertime(epgNetwork: EpgNetwork) {
    // No overlap in size 0 or 1
    if (epgNetwork.epgListings.size == 0 || epgNetwork.epgListings.size == 1) {
        add(epgNetwork)
        return
    }

    // With at most one non-event listing, the network is added unchanged, event shows included.
    // Otherwise event shows are left out of every result.
    val epgListingsToProcess = epgNetwork.epgListings.filter { it.eventShowType != 4 }

    if (epgListingsToProcess.size <= 1) {
        add(epgNetwork)
        return
    }

    val currentTimeInMillis = Date().time
    val toRemove = mutableListOf<EpgListing>()
    // Only neighbours in list order are compared. Example: the previous show ends 21:30, the next
    // starts 21:00, and it is now 21:15, so the next show is split out.
    for (i in 1 until epgListingsToProcess.size) {
        val previousEpgListing = epgListingsToProcess[i - 1]
        val currentEpgListing = epgListingsToProcess[i]
        val previousEpgListingEndMillis = Utils.parseStringToDate(previousEpgListing.endDate)
        val currentEpgListingStartMillis = Utils.parseStringToDate(currentEpgListing.startDate)

        // It is playout in overtime
        if (previousEpgListingEndMillis != null && currentEpgListingStartMillis != null &&
            previousEpgListingEndMillis.time > currentEpgListingStartMillis.time &&
            currentTimeInMillis >= currentEpgListingStartMillis.time &&
            currentTimeInMillis <= previousEpgListingEndMillis.time
        ) {
            // current show not seen yet
            toRemove += epgListingsToProcess[i]
        }
    }

    // The subtraction removes by equality. Each overtime listing gets its own single-listing copy.
    this += epgNetwork.copy(epgListings = epgListingsToProcess - toRemove)
    this += toRemove.map { epgNetwork.copy(epgListings = listOf(it)) }
}
