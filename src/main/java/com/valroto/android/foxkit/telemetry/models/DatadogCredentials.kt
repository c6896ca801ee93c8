/*
 * Holds Datadog credentials. Only variant and serviceName may be left null.
 */
package com.valroto.android.foxkit.telemetry.models

data class DatadogCredentials(
    val clientToken: String,
    val environmentName: String,
    val rumApplicationId: String,
    val variant: String? = null,
    val serviceName: String? = null,
)
