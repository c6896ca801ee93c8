/*
 * Supplies an upcoming program's start date as showcase metadata, formatted by the date formatter
 * with its MONTH_DAY_DATE_FORMAT pattern.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class UpcomingProgramMetadata(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter,
) : MetadataDelegate {

    override val metadata: String?
        get() = item.startDate?.let {
            dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT)
        } ?: ""
}
