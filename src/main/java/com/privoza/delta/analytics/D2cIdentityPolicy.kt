package com.privoza.delta.analytics

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.datamanager.D2CScreenRepository
import com.segment.analytics.Traits
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

/**
 * In a D2C build, once the app has launched, keeps analytics' view of the subscription current:
 * the IAP config and each subscription answer go to the shared analytics data, and Segment is told
 * the user's network entitlements and whether they are subscribed. Other builds do nothing.
 */
class D2cIdentityPolicy @Inject constructor(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val dcgConfigManager: DcgConfigManager,
    private val d2cScreenRepository: D2CScreenRepository,
    private val segmentWrapper: SegmentWrapper,
    private val appLaunchInteractor: AppLaunchInteractor
) : Policy {

    override fun apply(): Disposable {
        if (!frontDoorPlugin.isD2C) return Disposables.disposed()
        return appLaunchInteractor.onLaunchComplete()
            .flatMap { dcgConfigManager.iapConfig }
            .doOnSuccess { SharedAnalyticsData.iapConfigStatus = it }
            .flatMapObservable { d2cScreenRepository.getSubscriptionStatusWhenReady() }
            .filter { it !is HasSubscriptionStatus.Loading }
            .subscribe({ status ->
                SharedAnalyticsData.cachedHasSubscriptionStatus = status
                val traits = Traits().apply {
                    gateTrait("network_entitlement_list", SharedAnalyticsData.getNetworkEntitlementsForSegment(true))
                    if (status is HasSubscriptionStatus.Success) put("is_subscribed", status.userSubscription.isUserSubscribed)
                }
                segmentWrapper.identify(traits)
            }, Timber::e)
    }
}
