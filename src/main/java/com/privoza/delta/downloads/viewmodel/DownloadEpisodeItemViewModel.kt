/*
 * Builds the subtitle shown for a downloaded episode row by writing it into the shared item.data
 * field. At construction, and on each later updateData call, it joins a localized expiry label and
 * the formatted size. updateExpiredData overwrites that same field with expired-status text
 * instead. All text comes from the config's string provider, so with no provider the expiry part
 * is blank and the size is empty.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import java.util.Date
import java.util.concurrent.TimeUnit

class DownloadEpisodeItemViewModel(downloadItem: DownloadEpisodeItem, downloadItemConfig: DownloadItemConfig): DownloadItemViewModel(downloadItem,downloadItemConfig) {

    /**
     * Fills item.data once at construction; any later change to size or expiration needs another
     * updateData call.
     */
    init {
        updateData()
    }

    fun updateData() {
        if(item is DownloadEpisodeItem?) {
            val downloadSize = getDownloadSize((item as DownloadEpisodeItem).dlSize)
            val expiration = getExpiresIn((item as DownloadEpisodeItem).expiration.time)

            // A blank expiry leaves only the size. That happens with more than 30 days left, under
            // one minute left, or no provider; otherwise both parts are joined with a middle dot.
            if (expiration.isNotBlank()) {
                item.data = "$expiration · $downloadSize"
            } else {
                item.data = downloadSize
            }
        }
    }

    /**
     * Picks the coarsest unit that is at least one, and each unit is the whole truncated diff, not
     * a remainder. With 50 hours left, days is 2, so the days format gets 2. With 30 hours left,
     * days is 1, giving the one-day text. With 90 minutes left, days is 0 and hours is 1, giving
     * the one-hour text.
     */
    private fun getExpiresIn(expirationDateInMillis: Long): String =
            with(downloadItemConfig?.stringProvider) {
                val localizedString = this ?: return ""

                // if null value for expiration we do a default on 7 days
                if ((expirationDateInMillis == Long.MAX_VALUE) || (expirationDateInMillis == 0L)) {
                    return String.format(localizedString.getString(R.string.expires_days_fmt), 7)
                }

                val now = Date()
                val expirationDate = Date(expirationDateInMillis)

                // A past date yields the expired label rather than a negative count.
                if (now.after(expirationDate)) {
                    return@getExpiresIn String.format(localizedString.getString(R.string.expired))
                }

                val diff = expirationDate.time - now.time

                val days = TimeUnit.MILLISECONDS.toDays(diff)
                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

                // More than 30 days left, or under one minute, returns blank, so updateData shows
                // the size alone.
                return@getExpiresIn when {
                    (days) > 30 -> ""

                    (days) > 1 -> String.format(localizedString.getString(R.string.expires_days_fmt), days)

                    (days) == 1L -> localizedString.getString(R.string.expires_1_day)

                    (hours) > 1 -> String.format(localizedString.getString(R.string.expires_hours_fmt), hours)

                    (hours) == 1L -> localizedString.getString(R.string.expires_1_hour)

                    (minutes) > 1 -> String.format(localizedString.getString(R.string.expires_minutes_fmt), minutes)

                    (minutes) == 1L -> localizedString.getString(R.string.expires_1_minute)

                    else -> ""
                }
            }


    /**
     * Uses expectedSize rather than dlSize. If the expired-status text is non-empty, its {used}
     * placeholder is replaced by that size; otherwise data stays the bare size.
     */
    fun updateExpiredData() {
        if(item is DownloadEpisodeItem) {
            val downloadSize = getDownloadSize((item as DownloadEpisodeItem).expectedSize)
            item.data = downloadSize
            downloadItemConfig?.stringProvider?.getString(R.string.download_status_expired)?.let {
                if (it.isNotEmpty()) {
                    item.data = it.replace("{used}", downloadSize)
                }
            }
        }
    }

    fun getThumbnailUri(): Uri? =
        when(item){
            is DownloadEpisodeItem -> getImageUriFromUrl(item.imageUrl)
            else -> null
        }
    
    /**
     * True only for episodes whose percentWatched falls within the configured range.
     */
    fun shouldShowProgressBar(): Boolean {
        return item is DownloadEpisodeItem && (item as DownloadEpisodeItem).percentWatched in VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE
    }

    /**
     * Items that are not episodes report 0.
     */
    fun getProgress(): Int {
        return (item as? DownloadEpisodeItem)?.percentWatched ?: 0
    }
}
