package com.privoza.delta.home.previews

/**
 * Asks the user to turn notifications on, so that the reminder for the show [posterId] can reach
 * them; [dismiss] closes it either way.
 */
data class NotificationSettingsDialog(
    val posterId: String?,
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val dismiss: () -> Unit
)
