package com.valroto.android.foxkit.epg.api.requests

import com.valroto.android.foxkit.epg.api.utils.Utils
import java.util.Date

/**
 * What FoxKitEpgApiClient.getScreensLive asks for: the live screen (or the screen named by
 * screenName) for the dates from startDate to endDate, narrowed to callSigns when any are given.
 *
 * @property headers sent with the request, beside the configured api key and token
 * @property queryParameters sent beside dateRange, or alone when no date is given
 * @property isOverlappingListing apply the bonus feed logic to overlapping listings
 * @property isUsedForEpgTable round each listing's airDate down to the hour or half hour
 */
data class GetScreensLiveRequest(
    val screenName: String = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val callSigns: Array<String> = emptyArray(),
    val headers: Map<String, String> = emptyMap(),
    val queryParameters: Map<String, String> = emptyMap(),
    val isOverlappingListing: Boolean = false,
    val isUsedForEpgTable: Boolean = false
) {
    init {
        Utils.checkThatBothDatesAreEitherNotNullOrNull(startDate, endDate)
        if (startDate != null && endDate != null) Utils.isStartDatePastEndDate(startDate, endDate)
    }
}
