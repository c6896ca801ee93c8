package com.privoza.delta.workmanager

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Starts WorkManager with the configuration the application provides (its worker factory), so
 * initializers that schedule work can run first thing at startup.
 */
class CustomWorkManagerInitializer : Initializer<WorkManager> {

    override fun create(context: Context): WorkManager {
        val configuration = (context.applicationContext as? Configuration.Provider)?.workManagerConfiguration
            ?: Configuration.Builder().build()
        WorkManager.initialize(context, configuration)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
