/*
 * Contract with two calls: one stops schedulers, the other reports whether something is running.
 */
package com.valroto.android.foxkit.epg.api.scheduler.interfaces

interface DataChangeInterface {
    fun stopSchedulers()
    fun isRunning(): Boolean
}
