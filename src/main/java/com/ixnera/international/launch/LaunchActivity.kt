/*
 * Hosts the launch flow. It builds its Dagger component and hands the launch view model the
 * starting intent. It then attaches the component's lifecycle observers, which drive the screen
 * changes, and locks phones to portrait. Back presses go to the fragment back stack first.
 */
package com.ixnera.international.launch

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.fragment.ActivityBackStackParent
import com.privoza.delta.inject.getAppComponent
import com.ixnera.international.R
import com.ixnera.international.launch.inject.DaggerLaunchActivityComponent

class LaunchActivity : AppCompatActivity(R.layout.activity_launch) {
    private lateinit var viewModel: LaunchViewModel
    private val backStackParent = ActivityBackStackParent(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = DaggerLaunchActivityComponent.builder()
                .applicationComponent(getAppComponent(this))
                .activity(this)
                .build()

        // The factory has to be set before super.onCreate. That call rebuilds any saved fragments,
        // and without the factory they would be created by the default factory.
        supportFragmentManager.fragmentFactory = component.fragmentFactory

        super.onCreate(savedInstanceState)

        viewModel = component.launchViewModel
        // The view model keeps the intent so that isDeepLink and the deep-link parse can read its
        // data URI later.
        viewModel.intent = intent

        component.lifecycleObservers.forEach { lifecycle.addObserver(it) }

        setOrientation()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only an intent with a non-empty data URI replaces the stored one. Intents without data
        // leave an earlier deep link in place.
        if (intent.data?.toString()?.isNotEmpty() == true) {
            viewModel.intent = intent
        }
    }

    override fun onBackPressed() {
        // A back press the back stack parent consumes stops here. Only an unhandled press reaches
        // the default behaviour.
        if (backStackParent.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Configures screen orientation based on the device type.
     */
    private fun setOrientation() {
        // Tablets keep the system's orientation, while every other device is held in portrait.
        requestedOrientation =
                if (resources.isTablet()) {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
    }
}
