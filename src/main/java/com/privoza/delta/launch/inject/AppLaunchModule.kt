/*
 * Binds the launch and force-update interfaces to their repository implementations, marked
 * @Reusable so Dagger may cache and share instances without tying them to a strict scope. The
 * companion holds the name for the launch-steps binding.
 */
package com.privoza.delta.launch.inject

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.forceupdate.AppUpdateInteractor
import com.privoza.delta.forceupdate.ForceUpdateRepository
import com.privoza.delta.launch.AppLaunchRepository

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class AppLaunchModule {

    @Binds
    @Reusable
    abstract fun bindsAppLaunchRepository(appLaunchRepository: AppLaunchRepository): AppLaunchInteractor

    @Binds
    @Reusable
    abstract fun bindsForceUpdateRepository(forceUpdateRepository: ForceUpdateRepository): AppUpdateInteractor

    @Module
    companion object {

        const val LAUNCH_STEPS = "APP_LAUNCH_STEPS"
    }
}
