/*
 * Holds one detail-screen template's settings; enabled defaults to false and the toast duration
 * defaults to the shared four-second value.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class DetailScreenConfiguration(
    val templateName: String,
    val actionBarItems: ActionBarItems,
    val actionTrayItems: ActionTrayItems,
    val enabled: Boolean = false,
    val toastDurationInMilliseconds: Long = DEFAULT_TOAST_DURATION_IN_MILLISECONDS,
    val contentEnabled: Boolean,
    val showcaseEnabled: Boolean
)
