package com.privoza.delta.common.telemetry

/**
 * Names of the places in the app that telemetry and error reports come from.
 */
object SiteLocation {
    private const val MAIN = "Main"

    /** A section (tab) of the main screen, e.g. "Main/Home". */
    fun main(sectionName: String): String = "$MAIN/$sectionName"
}
