package com.privoza.delta.common.releasetoggle

/**
 * Switches for unreleased behaviour, set from the debug settings. Each is off until switched on.
 */
@Suppress("EnumEntryName")
enum class ReleaseToggle {
    /** Shows the event countdown banner whatever its flag says. */
    eventCountdownBannerOverride,

    /** Outlines every list item, to check the lists' spacing (debuggable builds). */
    debugItemDecorations
}
