/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 */
package com.datadog.android.rum

object GlobalRum {
    private var monitor: RumMonitor? = null

    /**
     * Registers the monitor unless one is registered already; true when it was registered.
     */
    @JvmStatic
    fun registerIfAbsent(monitor: RumMonitor): Boolean =
        if (this.monitor == null) { this.monitor = monitor; true } else false

    /**
     * The registered monitor, or a fresh one that no one keeps when none is registered.
     */
    @JvmStatic
    fun get(): RumMonitor = monitor ?: RumMonitor.Builder().build()
}
