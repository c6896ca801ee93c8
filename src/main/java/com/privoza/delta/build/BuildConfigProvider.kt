package com.privoza.delta.build

import android.content.Intent

/**
 * What the concrete app tells the platform about its build.
 */
interface BuildConfigProvider {
    val buildVariantFlavor: String
    val appName: String
    val isMoshiEnabled: Boolean
    val isDebuggable: Boolean
    val intentToLaunchIapFlow: Intent?
    val isMock: Boolean
    val telemetryEnabled: Boolean
    val googleServicesOAuthDefaultWebClientId: String
    val configVersion: String
}
