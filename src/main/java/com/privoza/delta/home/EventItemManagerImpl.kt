/*
 * Builds an EventItem from an event already cached in the home screen repository, turning its
 * start and end time strings into dates. Missing or unparseable times become null dates instead of
 * failures.
 */
package com.privoza.delta.home

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import java.text.ParseException
import java.util.TimeZone

class EventItemManagerImpl(val homeScreenRepository: HomeScreenRepository) : EventItemManager {
    /**
     * All start and end times are parsed in UTC.
     */
    private val dateFormatter = DateFormatter.ISO_8601.apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun getEventItem(refId: String): EventItem? {
        // Returns null when the repository has no cached event for refId; nothing is fetched here.
        return homeScreenRepository.getCachedEvent(refId)?.run {
            EventItem(
                    refId,
                    name,
                    try {
                        // A null startTime is passed as an empty string, and any ParseException
                        // yields a null start date rather than dropping the whole item.
                        dateFormatter.parse(startTime ?: "")
                    } catch (exception: ParseException) {
                        null
                    },
                    try {
                        // The end time follows the same rule: a parse failure gives a null end
                        // date.
                        dateFormatter.parse(endTime ?: "")
                    } catch (exception: ParseException) {
                        null
                    },
                    keyArt?.logo,
                    keyArt?.logoCenter,
                    keyArt?.seriesDetail,
                    houseId,
                    hasCountdown)
        }
    }
}
