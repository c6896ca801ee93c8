package com.privoza.delta.analytics.utilities

import com.localytics.androidx.Localytics
import com.privoza.delta.profile.RemindersDelegate
import io.reactivex.Maybe

/**
 * Keeps the user's show reminders as the Localytics profile's "reminders" set, which reminder
 * campaigns target. The set belongs to the Localytics customer, the signed-in profile.
 */
object LocalyticsRemindersDelegate : RemindersDelegate {

    private const val ATTRIBUTE_REMINDERS = "reminders"

    override fun onRemindersAdded(showCodes: Array<String>) {
        Localytics.setProfileAttribute(ATTRIBUTE_REMINDERS, showCodes)
    }

    override fun onReminderRemoved(showCode: String) {
        Localytics.removeProfileAttributesFromSet(ATTRIBUTE_REMINDERS, arrayOf(showCode))
    }

    /**
     * The reminders of [profileId] when it is the Localytics customer and has some; empty otherwise.
     */
    override fun fetchReminders(profileId: String): Maybe<Set<String>> {
        if (Localytics.getCustomerId() != profileId) return Maybe.empty()
        val reminders = Localytics.getProfileAttribute(ATTRIBUTE_REMINDERS)
        return if (reminders.isNullOrEmpty()) Maybe.empty() else Maybe.just(reminders)
    }
}
