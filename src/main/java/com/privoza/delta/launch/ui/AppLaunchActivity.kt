/*
 * Hosts the launch flow. It builds its activity component from the application's launch graph,
 * registers that component's lifecycle observers and forwards the splash fragment's completion to
 * the scoped view model. Back presses are ignored until the launch interactor reports that the
 * launch is complete.
 */
package com.privoza.delta.launch.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.launch.R
import com.privoza.delta.launch.inject.AppLaunchActivityComponent
import com.privoza.delta.launch.inject.appLaunchComponent

class AppLaunchActivity : AppCompatActivity(R.layout.activity_app_launch), SplashFragment.SplashVideoCallback {

    private lateinit var component: AppLaunchActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is created before super.onCreate, so fragments restored there can call
        // onSplashCompleted without hitting an uninitialized lateinit.
        component = appLaunchComponent.appLaunchActivityComponentFactory.create(
            ErrorRetryModule(R.id.fragment_container),
            this
        )

        super.onCreate(savedInstanceState)

        for (observer in component.lifecycleObservers) {
            lifecycle.addObserver(observer)
        }
    }

    override fun onBackPressed() {
        // While the launch is incomplete, the back press is swallowed and the user cannot leave
        // mid-launch.
        if (appLaunchComponent.appLaunchInteractor.isAppLaunchComplete()) {
            super.onBackPressed()
        }
    }

    override fun onSplashCompleted() {
        // This pushes true into the view model's splash relay, which lets its state move on from
        // SplashScreen to the launch result.
        component.appLaunchViewModel.onSplashCompleted()
    }

    companion object {

        /**
         * Whether the splash screen is shown; defaults to true.
         */
        const val EXTRA_SHOW_SPLASH = "EXTRA_SHOW_SPLASH"

        /**
         * Name of the [com.privoza.delta.launch.AppLaunchFinishDestination] to use once launch completes.
         */
        const val EXTRA_FINISH_DESTINATION = "EXTRA_FINISH_DESTINATION"
    }
}
