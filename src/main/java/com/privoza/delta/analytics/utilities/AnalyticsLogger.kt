package com.privoza.delta.analytics.utilities

import timber.log.Timber

/**
 * The analytics code's log. [tag] names the next line logged on this thread, as Timber's tag does.
 */
object AnalyticsLogger {

    fun tag(tag: String): AnalyticsLogger {
        Timber.tag(tag)
        return this
    }

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
}
