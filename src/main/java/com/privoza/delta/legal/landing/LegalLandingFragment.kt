/*
 * A fragment built by injection that hands its lifecycle to injected observers and records a
 * telemetry screen view. The observer set is fetched from its Provider only in onCreate, so it is
 * built for each fragment instance rather than at construction.
 */
package com.privoza.delta.legal.landing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject
import javax.inject.Provider

/** The legal links page; its view delegate fills it while the fragment is started. */
@FragmentScope
class LegalLandingFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>,
    private val telemetryProvider: TelemetryProvider
) : Fragment(R.layout.fragment_legal_landing) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers added here receive the lifecycle events from this point on, including each
        // later start and stop.
        lifecycleObservers.get().forEach { lifecycle.addObserver(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt on return from the back stack records the
        // screen again.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, "LegalLanding", emptyMap())
    }

    companion object {
        /** The map key in LegalLandingFragmentBuilderModule; a literal because keys are constants. */
        const val QUALIFIED_NAME = "com.privoza.delta.legal.landing.LegalLandingFragment"
    }
}
