package com.privoza.delta.launch.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.launch.R
import com.privoza.delta.launch.inject.appLaunchComponent

import javax.inject.Inject

/**
 * The splash shown while the app launches. Once it has played for [SPLASH_DURATION_MS] it tells
 * the hosting activity, through [SplashVideoCallback], that the splash is over.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    @Inject
    lateinit var startUpTimeTracker: TelemetryStartUpTimeTracker

    @Inject
    lateinit var splashScreenTracker: SplashScreenTracker

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Implemented by the activity that shows the splash.
     */
    interface SplashVideoCallback {
        fun onSplashCompleted()
    }

    private val splashCompleted = Runnable {
        (activity as? SplashVideoCallback)?.onSplashCompleted()
    }

    override fun onAttach(context: Context) {
        context.appLaunchComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's start is timed from the first splash up to the first screen that loads.
        if (savedInstanceState == null) {
            startUpTimeTracker.setAppStartTimeBreadCrumb()
            splashScreenTracker.trackSplashScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.splash_logo).contentDescription = buildConfigProvider.appName
        view.postDelayed(splashCompleted, SPLASH_DURATION_MS)
    }

    override fun onDestroyView() {
        // A splash taken off the screen early (launch finished, or the view is rebuilt) reports
        // nothing; a rebuilt view plays the splash again.
        view?.removeCallbacks(splashCompleted)
        super.onDestroyView()
    }

    companion object {

        const val SPLASH_DURATION_MS = 2000L

        fun newInstance(): SplashFragment = SplashFragment()
    }
}
