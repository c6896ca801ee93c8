/*
 * A settings screen where the user can switch a do-not-sell opt-out on or off. onCreate injects
 * the dependencies and starts the view model's configuration. onCreateView fills the texts from
 * the string provider and wires the switch and confirmation label to three LiveData streams from
 * the view model: confirmation visibility, opt-out state and whether the switch is enabled. A user
 * change to the switch saves the value and sends a telemetry event. A settings metric is sent
 * whenever the view is created.
 */
package com.privoza.delta.myaccount.ccpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.myaccount.DaggerMyAccountComponent
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

import javax.inject.Inject

class CcpaSettingsFragment : Fragment() {

    @Inject
    lateinit var ccpaViewModel: CcpaViewModel

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: the lateinit fields throw if they are read before inject()
        // sets them, and initCcpaConfiguration is called on the very next line.
        DaggerMyAccountComponent.builder()
            .appComponent(requireContext().getAppComponent())
            .fragment(this)
            .build()
            .inject(this)
        ccpaViewModel.initCcpaConfiguration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ccpa_settings, container, false)
        view.findViewById<TextView>(R.id.subheading_explainer).text = stringProvider.getString(R.string.ccpa_settings_explainer_header)
        view.findViewById<TextView>(R.id.disclaimer).text = stringProvider.getString(R.string.ccpa_disclaimer_text)
        // The observers inside are tied to viewLifecycleOwner, so they stop when this view is
        // destroyed and are added again for each new view.
        setUpOptOutSwitch(view.findViewById(R.id.ccpa_toggle), view.findViewById(R.id.toggle_confirmation))
        setUpToolbar(view.findViewById(R.id.toolbar))
        view.findViewById<TextView>(R.id.toolbar_title).text = stringProvider.getString(R.string.ccpa_settings_screen_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning to the screen from the back stack sends
        // the metric again.
        settingsMetricsEvent.trackSettingsScreenNotSellInfo()
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener {
            // If the fragment is not attached, activity is null and the click does nothing.
            activity?.onBackPressed()
        }
    }

    private fun setUpOptOutSwitch(toggle: Switch, confirmation: TextView) {
        toggle.text = stringProvider.getString(R.string.ccpa_settings_toggle_label)
        confirmation.text = stringProvider.getString(R.string.ccpa_opted_out_text)

        ccpaViewModel.hideConfirmationMessage().observe(viewLifecycleOwner,
            Observer { shouldHideConfirmation ->
                val visibility = if (shouldHideConfirmation) View.INVISIBLE else View.VISIBLE
                confirmation.visibility = visibility
            })

        // This listener is set before the state observer. Changes made from observed state are
        // skipped, so only user changes save the value and send telemetry.
        var applyingState = false
        toggle.setOnCheckedChangeListener { _, isChecked ->
            if (applyingState) return@setOnCheckedChangeListener
            ccpaViewModel.saveOptOutValue(isChecked)
            telemetryProvider.trackEvent(
                FoxKitVerbosity.VERBOSE,
                "app",
                "switchDoNotSellMyInfo Clicked",
                mapOf("isChecked" to isChecked)
            )
        }

        ccpaViewModel.observeOptOutState()
            .observe(viewLifecycleOwner, Observer { isOptedOut ->
                applyingState = true
                // Setting the same value that the switch already shows does not call the listener.
                toggle.isChecked = isOptedOut
                applyingState = false
                // The listener skips changes made from observed state, so false is saved here
                // directly.
                if (!isOptedOut) {
                    // An observed true is not saved here; only an observed false is.
                    ccpaViewModel.saveOptOutValue(isOptedOut)
                }
            })

        // When this is false, the switch ignores user taps but still shows updates from the
        // opt-out observer.
        ccpaViewModel.shouldEnableCcpaToggleInteraction().observe(viewLifecycleOwner, Observer { shouldEnableCcpaToggleInteraction ->
            toggle.isEnabled = shouldEnableCcpaToggleInteraction
        })
    }
}
