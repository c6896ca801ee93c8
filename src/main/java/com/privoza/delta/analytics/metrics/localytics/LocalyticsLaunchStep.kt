/*
 * Launch step that emits Loading, then reads the configuration to decide whether Localytics runs
 * at all. When it is enabled, the step takes the current account state once, registers push,
 * installs a session listener that initializes the wrapper, and installs a deeplink handler for
 * campaigns. The result is Success once the wrapper yields an install id, or Error after the
 * retries run out. When it is disabled, the step reports Success straight away.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.app.Application

import androidx.preference.PreferenceManager

import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import com.localytics.androidx.AnalyticsListenerAdapter
import com.localytics.androidx.CallToActionListenerAdapter
import com.localytics.androidx.Campaign
import com.localytics.androidx.Localytics

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LocalyticsLaunchStep @Inject constructor(
    private val context: Application,
    private val segmentWrapper: SegmentWrapper,
    private val dcgConfigRepository: DcgConfigRepository,
    private val localyticsWrapper: LocalyticsWrapper,
    private val profileAccountInteractor: ProfileAccountInteractor
) : LaunchStep {

    /**
     * This runs at construction, before and regardless of the configuration check in getState.
     */
    init {
        Localytics.autoIntegrate(context)
    }

    override fun getName(): String = "Localytics"

    /**
     * A missing localytics section counts as disabled, which gives Success without touching the
     * account or any SDK listener.
     */
    override fun getState(): Observable<LaunchState> =
            dcgConfigRepository.getConfigWhenReady()
                .map { config -> config.analytics.localytics?.enabled ?: false }
                .flatMapObservable<LaunchState> { enabled ->
                    if (enabled)
                        // Only the first account state is used, so later login or profile changes
                        // do not run initialization again.
                        profileAccountInteractor.accountState
                            .firstOrError()
                            .flatMapObservable { initLocalytics(it.isRegistered, it.profileId) }
                    else
                        Observable.just<LaunchState>(LaunchState.Success)
                }
                .startWith(LaunchState.Loading)

    private fun initLocalytics(isUserLoggedIn: Boolean, profileId: String): Observable<LaunchState> {


        Localytics.registerPush()

        // The listener captures the login flag from launch time, but its work happens on every
        // session open, not here.
        Localytics.setAnalyticsListener(object : AnalyticsListenerAdapter() {
            override fun localyticsSessionWillOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
                super.localyticsSessionWillOpen(isFirst, isUpgrade, isResume)
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                localyticsWrapper.initialize(context, segmentWrapper, sharedPref, LocalyticsCoreImpl)
                // Custom dimensions are set only while the segment wrapper asks for defaults, and
                // that flag is turned off right afterwards.
                if (segmentWrapper.shouldDefaultDimensions()) {
                    localyticsWrapper.initCustomDimensions(isUserLoggedIn)
                    segmentWrapper.turnOffLocalyticsDimensions()
                }
            }
        })
        initDelightedSurvey(profileId)
        // With the zip below, failures one to three are paired with 1, 2 and 3, so resubscription
        // waits 1, 2 and then 3 seconds. A fourth failure is paired with 4 and rethrown, and
        // onErrorReturn turns it into LaunchState.Error.
        return localyticsWrapper.installIdObs
            .toObservable()
            // retry up to three times, waiting one more second before each attempt
            .retryWhen { attempts ->
                attempts
                    .zipWith(
                        Observable.rangeLong(1, 4),
                        BiFunction<Throwable, Long, Pair<Throwable, Long>> { error, attempt -> error to attempt }
                    )
                    .flatMap { (error, attempt) ->
                        if (attempt > 3) Observable.error<Long>(error)
                        else Observable.timer(attempt, TimeUnit.SECONDS)
                    }
            }
            .map<LaunchState>{ LaunchState.Success }
            .onErrorReturn { LaunchState.Error(it) }
    }

    /**
     * The campaign manager is built from the profile id, the network name and build version
     * resources, and a fixed platform label.
     */
    private fun initDelightedSurvey(profileId: String) {
        val manager = CustomCampaignManager(
                context,
                profileId,
                context.resources.getString(R.string.network_name),
                "Android",
                context.resources.getString(R.string.build_version_name))

        localyticsWrapper.setCallToActionListener(object : CallToActionListenerAdapter() {

            // Whether the SDK follows a campaign deeplink is decided by the manager's return
            // value.
            override fun localyticsShouldDeeplink(url: String, campaign: Campaign) =
                    manager.handleDeeplink(url, campaign)

            // Campaigns are never allowed to prompt for location permissions.
            override fun localyticsShouldPromptForLocationPermissions(campaign: Campaign) = false
        })
    }
}
