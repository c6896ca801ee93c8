/*
 * Trims gap-filler listings in place so they do not overlap their neighbours in list order: a
 * filler's start is pushed to the previous listing's end, and its end pulled back to the next
 * listing's start.
 */
package com.valroto.android.foxkit.rulesengine.utils

import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing

internal object GapFillerModifier {
    internal fun adjustFillersTimings(epgListings: List<EpgListing>) {
        // With zero or one listing there is no neighbour to compare.
        if (epgListings.size <= 1) {
            return
        }
        for (index in epgListings.indices) {
            val epgListing = epgListings[index]
            if ("gapFiller" != epgListing.id) {
                continue
            }
            if ((index - 1) >= 0) {
                val fillerSinceTime = Utils.parseStringToDate(epgListing.startDate)
                val previousShow = epgListings[index - 1]
                val previousEndTime = Utils.parseStringToDate(previousShow.endDate)

                if (previousEndTime != null && fillerSinceTime != null) {
                    // Example: the previous show ends 10:30 and the filler starts 10:15, so the
                    // filler now starts 10:30; if either date fails to parse, nothing changes.
                    if (previousEndTime.time > fillerSinceTime.time) {
                        epgListing.startDate = previousShow.endDate
                    }
                }
            }
            if ((index + 1) < epgListings.size) {
                val fillerToTime = Utils.parseStringToDate(epgListing.endDate)
                val nextShow = epgListings[index + 1]
                val nextStartTime = Utils.parseStringToDate(nextShow.startDate)

                if (nextStartTime != null && fillerToTime != null) {
                    // The string itself is copied, so both listings keep the same date format.
                    if (nextStartTime.time < fillerToTime.time) {
                        epgListing.endDate = nextShow.startDate
                    }
                }
            }

        }
    }
}
