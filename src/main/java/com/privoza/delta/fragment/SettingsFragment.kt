/*
 * Shows the download settings screen: a quality spinner filled from two string arrays, and a
 * Wi-Fi-only switch backed by OfflineDownloadsSettingsViewModel. Dependencies are injected in
 * onCreateView, before the lazy view model is first touched in onViewCreated, because its factory
 * reads telemetryProvider. onViewCreated looks up the views and sets their labels. It then
 * attaches the LiveData observer and wires the click listener, and only after that asks for the
 * initial toggle state. The switch is updated only through that observer.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.adapter.Quality
import com.privoza.delta.adapter.SettingsQualitySpinnerAdapter
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.viewmodel.OfflineDownloadSettingsViewModelFactory
import com.privoza.delta.fragment.viewmodel.OfflineDownloadsSettingsViewModel
import com.privoza.delta.inject.appComponent
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

class SettingsFragment: Fragment() {
    companion object {
        const val TAG = "SettingsFragment"

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    /**
     * Built on first access, which must come after injection because the factory captures
     * telemetryProvider. ViewModelProvider scoped to this fragment returns the same instance
     * across configuration changes.
     */
    private val settingsViewModel: OfflineDownloadsSettingsViewModel by lazy {
        val viewModelFactory = OfflineDownloadSettingsViewModelFactory(
            OfflineVideoRepository.get(),
            telemetryProvider,
        )

        ViewModelProvider(this, viewModelFactory).get(OfflineDownloadsSettingsViewModel::class.java)
    }

    /**
     * View references are set in onViewCreated and kept nullable, so each use is skipped if a
     * lookup finds no view.
     */
    private var downloadHeader: TextView? = null
    private var downloadQualitySpinner: Spinner? = null
    private var toolbar: Toolbar? = null
    private var wifiLabel: TextView? = null
    private var wifiSwitch: SwitchCompat? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Must run before telemetryProvider and settingsMetricsEvent are used here and in
        // onViewCreated.
        requireContext().appComponent.inject(this)

        // Records a screen view each time the view is created.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, "Settings", emptyMap())

        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsMetricsEvent.trackSettingsScreenSettings()

        downloadHeader = view.findViewById(R.id.download_header)
        downloadQualitySpinner = view.findViewById(R.id.download_quality_spinner)
        toolbar = view.findViewById(R.id.toolbar)
        wifiLabel = view.findViewById(R.id.download_wifi_label)
        wifiSwitch = view.findViewById(R.id.wifi_switch)

        downloadHeader?.text = CommonStringsProvider.getString(R.string.settings_settings_downloadsHeader)
        wifiLabel?.text = CommonStringsProvider.getString(R.string.settings_settings_downloadsWifiOnly)

        // The adapter gets one item per quality pair. It is skipped when the fragment has no
        // context.
        context?.let {
            val adapter = SettingsQualitySpinnerAdapter(
                it,
                R.layout.spinner_settings_item,
                R.layout.spinner_settings_dropdown_item,
                generateQualityItems()
            )
            downloadQualitySpinner?.adapter = adapter
        }

        // A tap anywhere on the toolbar acts as back navigation.
        toolbar?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The observer is attached before the initial state is requested, so the switch's first
        // value arrives through the same LiveData path as later changes.
        subscribeToViewModel()
        setupViews()
        settingsViewModel.loadInitialWifiOnlyToggleState()
    }

    private fun setupViews() {
        // The checked value is not passed, since the call takes no argument and the view model
        // works out the new state.
        wifiSwitch?.setOnClickListener {
            settingsViewModel.onWifiOnlySettingsStateChanged()
        }
    }

    private fun subscribeToViewModel() {
        // viewLifecycleOwner stops updates when the view is destroyed and avoids stacking
        // observers when the view is recreated.
        settingsViewModel.wifiOnlyToggleLiveData.observe(viewLifecycleOwner) { isWifiOnly ->
            isWifiOnly?.let {
                wifiSwitch?.isChecked = it
            }
        }
    }

    private fun generateQualityItems(): List<Quality> {
        val displayNameArray = resources.getStringArray(R.array.download_quality_entries_display)
        val dropDownNameArray = resources.getStringArray(R.array.download_quality_entries_drop_down)

        // Pairs display and drop-down labels by index, and zip stops at the shorter array: 3
        // display names and 2 drop-down names give 2 items.
        return displayNameArray.zip(dropDownNameArray) { display, dropDown ->
            Quality(display, dropDown)
        }
    }
}
