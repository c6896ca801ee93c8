package com.valroto.android.foxkit.epg.api.utils

/**
 * Used to convert an integer amount of hours into milliseconds
 *
 */
fun Int.toMilliSeconds(): Long = Utils.hoursToMilliseconds(this)
