/*
 * Launch step that starts the home screen cache prefetch when the home tab feature flag is on.
 */
package com.privoza.delta.home

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import io.reactivex.Observable
import javax.inject.Inject

class HomeScreenCategoriesCacheLaunchStep @Inject constructor(
        private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
        private val featureFlagReader: FeatureFlagReader
) : LaunchStep {
    override fun getState(): Observable<LaunchState> {
        // The fetch runs on its own subscription; this step reports Success at once, without
        // waiting for the cache result or its errors.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) {
            homeScreenCategoriesCache.cacheHomeScreenContent()
        }
        return Observable.just(LaunchState.Success)
    }

    override fun getName() = "Cache Home Screen"
}
