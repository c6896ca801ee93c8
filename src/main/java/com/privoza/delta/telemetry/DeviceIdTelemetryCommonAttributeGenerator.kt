package com.privoza.delta.telemetry

import android.content.SharedPreferences
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject

/**
 * Gives every telemetry record of this install the same device id: made once (a random UUID),
 * saved in the app's preferences, and added to the telemetry's common attributes at each start.
 */
class DeviceIdTelemetryCommonAttributeGenerator @Inject constructor(
    private val lazyTelemetryProvider: Lazy<TelemetryProvider>,
    private val lazySharedPreferences: Lazy<SharedPreferences>
) {
    operator fun invoke() {
        val preferences = lazySharedPreferences.get()
        val deviceId = preferences.getString(KEY_TELEMETRY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_TELEMETRY_DEVICE_ID, it).apply()
            }
        lazyTelemetryProvider.get().addCommonAttribute(DEVICE_ID_ATTRIBUTE, deviceId)
    }

    companion object {
        const val KEY_TELEMETRY_DEVICE_ID = "telemetry_device_id"
        const val DEVICE_ID_ATTRIBUTE = "deviceId"
    }
}
