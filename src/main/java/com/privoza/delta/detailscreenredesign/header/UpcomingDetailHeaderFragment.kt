/*
 * Builds the upcoming header's info line from the showcase's programming type and start time,
 * ignoring the selected item.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType.UpcomingShowcase
import com.privoza.delta.network.model.shared.item.AbstractItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The header of an upcoming program: its line says when it starts, or that it is live now.
 */
class UpcomingDetailHeaderFragment : DetailHeaderFragment() {

    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? {
        // Null when the showcase type isn't an UpcomingShowcase or the verified value is null. The
        // when below reads the value verifyProgramType returns, not the raw showcase.
        val upcoming = (model.showcaseType as? UpcomingShowcase)?.verifyProgramType() ?: return null
        return when (upcoming.programmingType) {
            is UpcomingShowcase.ProgrammingType.LiveProgram -> getString(R.string.detail_header_live_now)
            is UpcomingShowcase.ProgrammingType.UpcomingProgram -> getString(
                R.string.detail_header_starts_fmt,
                SimpleDateFormat(START_TIME_FORMAT, Locale.getDefault()).format(upcoming.startTime)
            )
        }
    }

    companion object {
        /**
         * The pattern gives an abbreviated weekday and month, an unpadded day, and the hour on a
         * 12-hour clock with minutes and an AM/PM marker. It is formatted in the device's default
         * locale, so the names follow that language.
         */
        private const val START_TIME_FORMAT = "EEE, MMM d h:mm a"

        @JvmStatic
        fun newInstance() = UpcomingDetailHeaderFragment()
    }
}
