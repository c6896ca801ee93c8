/*
 * Exposes the application-wide launch graph: a factory for per-activity components, the launch and
 * update interactors, and injection for the splash fragment. The Context extension reaches this
 * graph by casting the application context to Owner.
 */
package com.privoza.delta.launch.inject

import android.content.Context

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.forceupdate.AppUpdateInteractor
import com.privoza.delta.launch.ui.SplashFragment

interface AppLaunchComponent {

    val appLaunchActivityComponentFactory: AppLaunchActivityComponent.Factory

    val appLaunchInteractor: AppLaunchInteractor

    val appUpdateInteractor: AppUpdateInteractor

    /**
     * The application context must implement this, because the Context extension casts to it, and
     * that getter throws ClassCastException for any other application.
     */
    interface Owner {

        val appLaunchComponent: AppLaunchComponent
    }

    fun inject(fragment: SplashFragment)
}

/**
 * The launch graph of the application that holds it.
 */
val Context.appLaunchComponent: AppLaunchComponent
    get() = (applicationContext as AppLaunchComponent.Owner).appLaunchComponent
