package com.privoza.delta.detailscreenredesign.model

/**
 * An error the detail screen shows: as a dialog with [title] when [isDialog], else as a snackbar
 * with [msg].
 */
data class ErrorMessageData(
    val title: String,
    val msg: String,
    val isDialog: Boolean
)
