package com.privoza.delta.featureflag.repository.overidesource

import javax.inject.Inject

/**
 * The sources that may set a flag, in rising precedence: a source may replace a value set by an
 * equal or lower one.
 */
class FlagOverrideSourceProvider @Inject constructor() {

    val sources: Map<Int, String> = linkedMapOf(
        0 to "No Source",
        50 to "Default",
        100 to "AB Test",
        150 to "Experiment service",
        200 to "Config",
        250 to "Device prefs",
        300 to "Local broadcast",
        400 to "Dev Drawer"
    )

    fun getSourceName(source: Int): String = sources[source] ?: "Unknown"

    fun canOverride(currentSource: Int, newSource: Int): Boolean = newSource >= currentSource
}
