/*
 * Records the time at which this initializer object is built into a shared nullable companion
 * field, which stays null until then; create does no work and no dependencies are declared.
 */
package com.privoza.delta.common

import android.content.Context

import androidx.startup.Initializer

class StartupInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    init {
        startTime = System.currentTimeMillis()
    }

    companion object {
        var startTime: Long? = null
    }
}
