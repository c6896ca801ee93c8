/*
 * Backs the wifi-only downloads switch. loadInitialWifiOnlyToggleState publishes the repository's
 * current value. onWifiOnlySettingsStateChanged inverts that value, saves it, logs a telemetry
 * event and publishes the value read back. The factory builds this view model from the same two
 * dependencies.
 */
package com.privoza.delta.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/**
 * The settings screen's "download over wi-fi only" switch: it shows the repository's setting and
 * flips it, saving the new value.
 */
class OfflineDownloadsSettingsViewModel(
    private val offlineVideoRepository: OfflineVideoRepository,
    private val telemetryProvider: TelemetryProvider
) : ViewModel() {

    /**
     * Holds null until loadInitialWifiOnlyToggleState is first called.
     */
    private val wifiOnlyToggle = MutableLiveData<Boolean?>()
    /**
     * Read-only view of the same object for observers.
     */
    val wifiOnlyToggleLiveData: LiveData<Boolean?> = wifiOnlyToggle

    fun loadInitialWifiOnlyToggleState() {
        wifiOnlyToggle.value = offlineVideoRepository.isDownloadWifiOnlyEnabled()
    }

    fun onWifiOnlySettingsStateChanged() {
        // Null counts as off: stored true gives false, stored false or null gives true.
        val isWifiOnly = offlineVideoRepository.isDownloadWifiOnlyEnabled() != true
        // The flag asks the repository to also persist the new value.
        offlineVideoRepository.updateCellularDataQuota(isWifiOnly, shouldSaveToPreferences = true)
        // The event carries the value just chosen, under the key isChecked.
        telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "switchDownloadWifiOnly Clicked",
            mapOf("isChecked" to isWifiOnly)
        )
        // Publishes what the repository holds after the update, not isWifiOnly, so the switch
        // shows the stored state.
        wifiOnlyToggle.value = offlineVideoRepository.isDownloadWifiOnlyEnabled()
    }
}

/**
 * Ignores modelClass and builds this one view model, so only OfflineDownloadsSettingsViewModel
 * should be requested from it.
 */
class OfflineDownloadSettingsViewModelFactory(
    private val offlineVideoRepository: OfflineVideoRepository,
    private val telemetryProvider: TelemetryProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OfflineDownloadsSettingsViewModel(offlineVideoRepository, telemetryProvider) as T
}
