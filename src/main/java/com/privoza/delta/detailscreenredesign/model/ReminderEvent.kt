package com.privoza.delta.detailscreenredesign.model

/**
 * A show's reminder turned on or off, and whether the user did it or the screen did on its own.
 */
data class ReminderEvent(val enabled: Boolean, val fromUser: Boolean)

/**
 * The show a detail screen offers a reminder for, and whether the user already has one.
 */
data class ReminderEventItem(val showCode: String, val isAdded: Boolean)
