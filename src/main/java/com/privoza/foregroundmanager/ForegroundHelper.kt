package com.privoza.foregroundmanager

import android.app.Application
import io.reactivex.Observable

/**
 * The app's one ForegroundManager: the application registers it for activity callbacks, and the
 * rest of the app reads the cold-start flag and the foreground state from it.
 */
@Suppress("DEPRECATION")
object ForegroundHelper {
    private val foregroundManager = ForegroundManager()

    @JvmStatic
    fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(foregroundManager)
    }

    @JvmStatic
    fun getIsColdStart(): Boolean = foregroundManager.getIsColdStart()

    @JvmStatic
    fun getCurrentForegroundStateObservable(): Observable<Boolean> =
        foregroundManager.getCurrentForegroundStateObservable()
}
