/*
 * Six fixed log levels as singleton objects, so a when over them can be exhaustive.
 */
package com.valroto.android.foxkit.telemetry.models

sealed class Verbosity {
    object VERBOSE : Verbosity()
    object DEBUG : Verbosity()
    object INFO : Verbosity()
    object WARN : Verbosity()
    object ERROR : Verbosity()
    object ASSERT : Verbosity()
}
