package com.privoza.delta.launch.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.launch.ui.AppLaunchViewModel

import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The launch screen's graph: its view model and the observers AppLaunchActivity adds to its
 * lifecycle (the launch view delegate and the error retry view).
 */
@ActivityScope
@Subcomponent(modules = [AppLaunchActivityModule::class, ErrorRetryModule::class])
interface AppLaunchActivityComponent {

    val appLaunchViewModel: AppLaunchViewModel

    @get:ForActivity
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(
            errorRetryModule: ErrorRetryModule,
            @BindsInstance activity: AppCompatActivity
        ): AppLaunchActivityComponent
    }
}
