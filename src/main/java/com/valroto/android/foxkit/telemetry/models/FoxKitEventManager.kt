/*
 * Immutable snapshot of event counts, buffer limits and flags; each field defaults to null, which
 * keeps an unset value distinct from zero or false.
 */
package com.valroto.android.foxkit.telemetry.models

data class FoxKitEventManager (
    val eventsDropped: Int? = null,
    val eventsEjected: Int? = null,
    val eventsRecorded: Int? = null,
    val maxEventBufferTime: Int? = null,
    val maxEventPoolSize: Int? = null,
    val isMaxEventBufferTimeExceeded: Boolean? = null,
    val isMaxEventPoolSizeExceeded: Boolean? = null,
    val isTransmitRequired: Boolean? = null
)
