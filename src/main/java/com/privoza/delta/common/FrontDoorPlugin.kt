/*
 * Describes what an app build supplies for front door setup, config endpoints and feature
 * switches. It also offers a shared helper that turns a list of environments into override entries
 * pointing at per-environment config files.
 */
package com.privoza.delta.common

import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration

interface FrontDoorPlugin {
    val frontDoor: FrontDoor
    val appStoreIdentifier: String
    val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration
    val environmentOverrides: List<FoxEnvironmentOverride>
    var environmentOverride: FoxEnvironmentOverride?
    val enableBreadCrumbTracking: Boolean
    val enableChartBeatAnalytics: Boolean
    val enablePersonalizedShowcase: Boolean
    val configBaseUrl: String
    val configEndpoint: String
    val enableGoogleOneTap: Boolean
    val isFounders: String
    val isD2C: Boolean

    /**
     * generating environment overrides list template
     */
    fun createEnvironmentOverrides(
        app: String,
        configVersion: String,
        environmentList: List<FoxEnvironments>
    ): List<FoxEnvironmentOverride> {

        // Builds one override per environment, in list order, from its nameRes and a path. For
        // example, app "news", configVersion "v3" and configEnv "qa" give
        // "/news/android/v3/android_info_qa.json".
        return mutableListOf<FoxEnvironmentOverride>().apply {
            environmentList.map { environment ->
                add(FoxEnvironmentOverride(environment.nameRes, "/$app/android/$configVersion/android_info_${environment.configEnv}.json"))
            }
        }
    }
}
