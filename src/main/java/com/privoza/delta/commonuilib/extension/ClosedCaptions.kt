/*
 * Resolves the closed-captions state for a context. An app-level flag in default shared
 * preferences takes priority over the system captioning setting. The flag is cached in a
 * file-level variable after its first read. The setter updates that cache before saving, so later
 * reads never go back to preferences.
 */
@file:JvmName("ClosedCaptions")

package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.accessibility.CaptioningManager

const val IS_CC_APP_ENABLED = "IS_CC_APP_ENABLED"

// Cached value of the app-level setting, loaded from preferences on first read
private var captionsAppEnabledInternal: Boolean? = null

private val Context.captionsAppEnabled: Boolean
    get() = captionsAppEnabledInternal ?: sharedPreferences
        .getBoolean(IS_CC_APP_ENABLED, false)
        .also { captionsAppEnabledInternal = it }

private val Context.sharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

private val Context.captionsSystemEnabled: Boolean
    get() = (getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager)?.isEnabled == true

fun Context?.getClosedCaptionsState(): ClosedCaptionsState = when {
    // A null context yields null here, which the trailing elvis turns into DISABLED.
    this == null -> null
    captionsAppEnabled -> ClosedCaptionsState.APP_ENABLED
    captionsSystemEnabled -> ClosedCaptionsState.SYSTEM_ENABLED
    else -> ClosedCaptionsState.DISABLED
} ?: ClosedCaptionsState.DISABLED

fun Context?.setClosedCaptionsAppEnabled(enabled: Boolean) {
    // The cache is updated even for a null context, so reads return the new value although nothing
    // is saved.
    captionsAppEnabledInternal = enabled
    this?.let { context ->
        context.sharedPreferences.edit().putBoolean(IS_CC_APP_ENABLED, enabled).apply()
    }
}
