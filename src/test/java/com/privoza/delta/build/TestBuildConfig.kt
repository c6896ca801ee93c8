package com.privoza.delta.build

import android.content.Intent

/** A release build with no extras, for graphs built in tests. */
object TestBuildConfig : BuildConfigProvider {
    override val buildVariantFlavor = "releaseRelease"
    override val appName = "app"
    override val isMoshiEnabled = false
    override val isDebuggable = false
    override val intentToLaunchIapFlow: Intent? = null
    override val isMock = false
    override val telemetryEnabled = false
    override val googleServicesOAuthDefaultWebClientId = ""
    override val configVersion = "1"
}
