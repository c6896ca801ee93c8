/*
 * Launch step that initializes the global AnalyticsHelper once the remote config is ready. It
 * reports progress as LaunchState: Loading first, then Success or Error. Initialization runs
 * inside flatMap, so it happens only after the config arrives.
 */
package com.privoza.delta.analytics.metrics.segment

import android.app.Application
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import javax.inject.Inject

class AnalyticsHelperLaunchStep @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val context: Application,
        private val segmentWrapper: SegmentWrapper,
        private val analyticsScreenTracker: AnalyticsScreenTracker
) : LaunchStep {

    override fun getName() = "AnalyticsHelper"

    override fun getState(): Observable<LaunchState> {
            return initAnalyticsHelper()
        }

    private fun initAnalyticsHelper(): Observable<LaunchState> {
        // Nielsen is passed as disabled when the config has no nielsen section.
        return dcgConfigRepository.getConfigWhenReady()
                .flatMap { config ->
                    AnalyticsHelper.initialize(context, config.nielsen?.isEnabled() ?: false, config.segment, config.analytics, segmentWrapper, analyticsScreenTracker)
                    // Called after initialize in the same callback, so traits are identified only
                    // once the helper has been set up.
                    segmentWrapper.identifyTraitsOnSegmentInitialization()
                    // Any value this emits is mapped to Success. Any upstream error becomes an
                    // Error state rather than ending the stream with a failure.
                    AnalyticsHelper.isInitialized()
                }
                .map<LaunchState> { LaunchState.Success }
                .onErrorReturn { throwable -> LaunchState.Error(throwable) }
                .toObservable()
                .startWith(LaunchState.Loading)
    }

}
