package com.privoza.delta.analytics

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject

/**
 * Times the main screen from this object's construction, when the screen is created, to the first
 * resume of the page it opens on, and reports it once with that page's name.
 */
class HomeScreenInstrumentation @Inject constructor(
    private val homeAnalytics: HomeAnalytics
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val startTime = SystemClock.elapsedRealtime()
    private var reported = false

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        // Only a page counts, not the navigation host holding it.
        if (reported || f is NavHostFragment) return
        reported = true
        homeAnalytics.onHomeScreenLoaded(f.javaClass.simpleName, SystemClock.elapsedRealtime() - startTime)
        homeAnalytics.trackMemoryUsage(f, "home_screen_loaded")
    }
}
