/*
 * Reports Adobe Analytics initialization as a launch step: once the remote config is ready it
 * initializes the Adobe wrapper with feature flags, analytics data, subscription details and a
 * stored segment trait, emitting Loading first and then Success or Error.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.app.Application
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.provider.SubscriptionDetailsProvider
import io.reactivex.Observable
import javax.inject.Inject

class AdobeLaunchStep @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val context: Application,
        private val adobeWrapper: AdobeWrapper,
        private val segmentWrapper: SegmentWrapper,
        private val analyticsDataProvider: AnalyticsDataProvider,
        private val featureFlagReader: FeatureFlagReader,
        private val subscriptionDetailsProvider: SubscriptionDetailsProvider
) : LaunchStep {

    override fun getName(): String = "Adobe Analytics"

    /**
     * Each subscription runs the map again, so every subscriber triggers its own initialize call
     * once config is ready.
     */
    override fun getState(): Observable<LaunchState> = initAdobe()

    private fun initAdobe(): Observable<LaunchState> = dcgConfigRepository
            .getConfigWhenReady()
            .map {
                adobeWrapper.initialize(
                        featureFlagReader,
                        context,
                        analyticsDataProvider,
                        segmentWrapper.getTrait("lastAnonymousProfileId"),
                        subscriptionDetailsProvider
                )

                // The cast widens the type to LaunchState so onErrorReturn can supply
                // LaunchState.Error in the same stream.
                LaunchState.Success as LaunchState
            }
            .onErrorReturn {
                // Exceptions thrown by initialize inside map also arrive here, so a failed
                // initialization becomes an Error state rather than an error signal.
                LaunchState.Error(it)
            }
            .toObservable()
            .startWith(LaunchState.Loading)
}
