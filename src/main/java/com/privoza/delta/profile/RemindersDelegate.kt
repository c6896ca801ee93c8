package com.privoza.delta.profile

import io.reactivex.Maybe

/**
 * Where the show reminders the viewer sets are handed on to, and fetched back from.
 */
interface RemindersDelegate {

    /** All reminders now set, after some were added. */
    fun onRemindersAdded(showCodes: Array<String>)

    fun onReminderRemoved(showCode: String)

    /** The reminders the delegate holds for the profile; empty when it holds none of its own. */
    fun fetchReminders(profileId: String): Maybe<Set<String>>
}

/**
 * Reminders are off: they stay on this device alone.
 */
object RemindersDisabledDelegate : RemindersDelegate {
    override fun onRemindersAdded(showCodes: Array<String>) = Unit

    override fun onReminderRemoved(showCode: String) = Unit

    override fun fetchReminders(profileId: String): Maybe<Set<String>> = Maybe.empty()
}
