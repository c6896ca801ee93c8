/*
 * Shows the about screen from its layout resource. onCreate builds the screen's component from the
 * app component, injects the metrics event and adds the component's lifecycle observers.
 * onViewCreated then tracks the screen view, so that injection must come first.
 */
package com.privoza.delta.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import javax.inject.Inject

class AboutFragment : Fragment(R.layout.fragment_about_this_app) {

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val aboutComponent = requireContext().getAppComponent().aboutComponent.create(this)
        aboutComponent.inject(this)
        aboutComponent.lifecycleObservers.forEach (lifecycle::addObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the view is tracked again when the view is rebuilt.
        settingsMetricsEvent.trackSettingsScreenAboutApp()
    }
}
