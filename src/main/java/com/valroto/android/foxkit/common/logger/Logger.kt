/*
 * Passes each level's message and optional throwable to android.util.Log under the caller's tag.
 */
package com.valroto.android.foxkit.common.logger

import android.util.Log

/**
 * The SDK's log output, written to logcat under the caller's tag.
 */
object Logger {
    /**
     * A null message is logged as empty text; JvmOverloads also gives Java callers a form that
     * takes no throwable.
     */
    @JvmStatic @JvmOverloads
    fun v(tag: String, message: String?, throwable: Throwable? = null) { Log.v(tag, message.orEmpty(), throwable) }

    @JvmStatic @JvmOverloads
    fun d(tag: String, message: String?, throwable: Throwable? = null) { Log.d(tag, message.orEmpty(), throwable) }

    @JvmStatic @JvmOverloads
    fun i(tag: String, message: String?, throwable: Throwable? = null) { Log.i(tag, message.orEmpty(), throwable) }

    @JvmStatic @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) { Log.e(tag, message.orEmpty(), throwable) }
}
