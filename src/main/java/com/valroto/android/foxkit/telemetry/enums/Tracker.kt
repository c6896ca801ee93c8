/*
 * Two singleton tracker choices, so a when over them needs no else branch.
 */
package com.valroto.android.foxkit.telemetry.enums

sealed class Tracker {
    object DataDog: Tracker()
    object NewRelic: Tracker()
}
