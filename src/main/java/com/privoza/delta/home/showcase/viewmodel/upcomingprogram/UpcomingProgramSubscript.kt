/*
 * Builds the subscript for an upcoming programme from its start date, and on tablets adds its
 * description on a second line.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

/**
 * When the programme airs ("Today, 8:00 PM"); tablets add the description on a second line.
 */
class UpcomingProgramSubscript(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter,
) : SubscriptDelegate {

    override fun getSubscript(isTablet: Boolean): String? {
        val airTime = item.startDate?.let { dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT) }
        return if (isTablet) {
            // A null date or a blank description is dropped. With neither, tablets get an empty
            // string while phones get null.
            listOfNotNull(airTime, item.description?.takeIf { it.isNotBlank() }).joinToString("\n")
        } else {
            airTime
        }
    }
}
