/*
 * Picks the primary call to action for a countdown item by comparing the date provider's current
 * time with the item's start date. Before the start it gives a reminder button. From the start
 * onward it gives a watch-live button that opens the EPG.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import androidx.core.os.bundleOf
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import java.util.Date

class CountdownPrimaryCta(
    private val item: CountdownCollectionItem,
    private val stringProvider: StringProvider,
    private val playability: PlayabilityDelegate,
    private val dateProvider: DateProvider
) : PrimaryCtaDelegate {

    /**
     * This is recomputed on each read, so the button switches to watch-live once the clock passes
     * the start date.
     */
    override val primaryCta: ShowcaseCta? get() {
        val now: Date = dateProvider.getNow()
        val startDate: Date = item.startDate
        val iconStyle: ShowcaseCta.Icon =
            if (playability.getPlayabilityState() == PlayabilityState.Locked) ShowcaseCta.Icon.Lock
            else ShowcaseCta.Icon.Play
        val extras = bundleOf("call_sign" to item.callsign)
        // Equal times count as started, because only a strictly earlier now selects the reminder.
        return if (now < startDate) {
            val title = stringProvider.getString(R.string.remind_me)
            val navigation: NavigationDelegate = NavigationDelegate.None
            // This shadows the playability icon, so a locked item still shows the reminder icon
            // before the start.
            val iconStyle = ShowcaseCta.Icon.Reminder
            ShowcaseCta(
                navigation = navigation,
                title = title,
                iconStyle = iconStyle,
                reminderHouseId = item.events.firstOrNull()?.houseId
            )
        } else {
            val title = stringProvider.getString(R.string.btn_watch_live)
            // The call sign travels as the call_sign extra, and the lock or play icon applies only
            // in this branch.
            val navigation: NavigationDelegate = NavigationDelegate.EPG(extras)
            ShowcaseCta(
                navigation = navigation,
                title = title,
                iconStyle = iconStyle
            )
        }
    }
}
