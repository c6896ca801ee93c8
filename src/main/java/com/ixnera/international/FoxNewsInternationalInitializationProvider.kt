/*
 * Sets the feature flags specific to this front door when the base provider asks for them. Live
 * and live-listings screens, the live-tab app logo and required purchase receipts are switched on;
 * location gating, profile persistence, the home tab and ads are switched off. Every write passes
 * the same third argument, 50.
 */
package com.ixnera.international

import com.privoza.delta.FeatureFlagsInitializationProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.flavor.BuildFlavor

class FoxNewsInternationalInitializationProvider : FeatureFlagsInitializationProvider() {
    override fun setupFrontDoorSpecificFeatureFlags(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
        writer.setFeatureChecked(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE, true, 50)
        writer.setFeatureChecked(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN, true, 50)
        writer.setFeatureChecked(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE, false, 50)
        writer.setFeatureChecked(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED, false, 50)
        writer.setFeatureChecked(FeatureFlagKey.HOME_TAB_ENABLED, false, 50)
        writer.setFeatureChecked(FeatureFlagKey.ENABLE_ADS, false, 50)
        writer.setFeatureChecked(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB, true, 50)
        writer.setFeatureChecked(FeatureFlagKey.IAP_RECEIPT_REQUIRED, true, 50)
        // Only QA builds get a fixed user country code; other flavors leave that setting
        // untouched.
        if (buildFlavor == BuildFlavor.QA) {
            writer.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "MX", 50)
        }
    }
}
