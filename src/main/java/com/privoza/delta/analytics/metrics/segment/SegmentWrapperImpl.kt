/*
 * Routes identify, event and screen calls to SegmentCore, each with Options that switch the
 * Localytics integration off while the user's privacy state is opt-out. initialize must run first:
 * it keeps the downloads provider and subscribes to the privacy state and the profile Single,
 * whose callbacks fill the volatile fields that loginState and options read later. trackScreen
 * stores the screen's page name and type in AnalyticsDataProvider, so later trackEvent calls carry
 * the last screen's page, and then tells every listener. Until the profile arrives, profile traits
 * are skipped and the login state reads as none.
 */
package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor
import com.privoza.delta.analytics.localytics.PrivacyStatus
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper
import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.provider.SubscriptionDetailsProvider
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import timber.log.Timber

/**
 * The app's Segment client. Every event carries the page the user is on and whether a profile is
 * signed in; Segment's Localytics destination is left out while the user has opted out of
 * Localytics.
 */
class SegmentWrapperImpl @Inject constructor(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val segmentCore: SegmentCore,
    private val appsFlyerConversion: AppsFlyerConversion,
    private val appsFlyerSegmentWrapper: AppsFlyerSegmentWrapper,
    private val profileManager: Single<ProfileManager>,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val appInfo: AppInfo,
    private val localyticsPrivacyInteractor: LocalyticsPrivacyInteractor,
    private val keyValueCache: KeyValueCache,
    private val subscriptionDetailsProvider: SubscriptionDetailsProvider
) : SegmentWrapper, EventsTracker {

    /**
     * Copy-on-write, so trackScreen iterates a snapshot even while listeners are being added;
     * addIfAbsent keeps each listener only once.
     */
    private val listeners = CopyOnWriteArrayList<SegmentWrapperListener>()
    /**
     * Null until initialize runs; downloads_count is left out of the traits while it is null.
     */
    private var downloadsMetricsProvider: SegmentDownloadsMetricsProvider? = null

    /**
     * Set by the profile subscription callback and read by tracking calls, which need not run on
     * the same thread.
     */
    @Volatile
    private var profile: ProfileManager? = null

    /**
     * False until the privacy state first emits, so Localytics stays enabled for calls made before
     * then.
     */
    @Volatile
    private var localyticsOptedOut = false

    override val anonymousId: String?
        get() = segmentCore.getTraits().anonymousId()

    override fun initialize(downloadsMetricsProvider: SegmentDownloadsMetricsProvider) {
        this.downloadsMetricsProvider = downloadsMetricsProvider
        appsFlyerConversion.registerConversionListener()
        // Each emission of the state replaces the flag; an error is only logged and leaves the
        // last value in place.
        localyticsPrivacyInteractor.getState()
            .subscribe({ localyticsOptedOut = it == PrivacyStatus.OPT_OUT }, Timber::e)
        // The Single emits once, so the profile never changes after that; an error is logged and
        // leaves it null.
        profileManager.subscribe({ profile = it }, Timber::e)
    }

    override fun identifyTraitsOnSegmentInitialization() {
        val traits = Traits()
        traits.gateTrait("app_name", analyticsDataProvider.appName())
        traits.gateTrait("app_platform", analyticsDataProvider.appPlatform())
        traits.gateTrait("primary_business_unit", analyticsDataProvider.primaryBusinessUnit())
        traits.gateTrait("secondary_business_unit", analyticsDataProvider.secondaryBusinessUnit())
        traits.gateTrait("app_version", appInfo.versionName)
        traits.gateTrait("app_build", appInfo.versionCode.toString())
        traits.gateTrait("appsflyer_id", appsFlyerSegmentWrapper.getInstallId())
        traits.gateTrait("network_entitlement_list", analyticsDataProvider.getNetworkEntitlementsForSegment(frontDoorPlugin.isD2C))
        traits.gateTrait("subscribed_packages", subscriptionDetailsProvider.getSubscribedPackages())
        // Put only when the subscription state is known; a null answer leaves the trait out.
        subscriptionDetailsProvider.isUserSubscribed()?.let { traits.put("is_subscribed", it) }
        downloadsMetricsProvider?.getDownloadsInformation()?.let { traits.put("downloads_count", it.downloadsCount) }
        profile?.let { profile ->
            // A signed-in profile is the known one; otherwise the id is the anonymous profile's.
            val key = if (profile.isLoggedInUser) TRAIT_LAST_KNOWN_PROFILE_ID else TRAIT_LAST_ANONYMOUS_PROFILE_ID
            traits.gateTrait(key, profile.profileId)
        }
        // Sent through identify so the traits get the same Localytics option as events do.
        identify(traits)
    }

    override fun doTrackEvent(pageName: String, properties: Properties) = trackEvent(pageName, properties)

    override fun doTrackScreen(name: String, properties: Properties) = trackScreen(name, properties)

    override fun trackEvent(name: String, properties: Properties) {
        // Page and login properties go in first and the caller's properties last, so a caller key
        // such as page_name overrides the stored page.
        val eventProperties = Properties().apply {
            setSegmentProperty("page_name", analyticsDataProvider.pageName, toLowerCase = false)
            setSegmentProperty("page_type", analyticsDataProvider.pageType, toLowerCase = false)
            setSegmentProperty("page_login_state", loginState())
            putAll(properties)
        }
        segmentCore.trackEvent(name, eventProperties, options())
    }

    override fun trackScreen(name: String, properties: Properties) {
        // Falls back to the screen name when page_name is missing or not a String:
        // trackScreen("Home", empty properties) gives page name "Home" and page type "".
        val pageName = (properties["page_name"] as? String) ?: name
        val pageType = (properties["page_type"] as? String).orEmpty()
        // Stored for later trackEvent calls and for TelemetryCommonAttributes, which reads the
        // page name for every record.
        analyticsDataProvider.pageName = pageName
        analyticsDataProvider.pageType = pageType
        // Called on the caller's own properties object rather than on a copy.
        properties.setSegmentProperty("page_login_state", loginState())
        segmentCore.trackScreen(null, name, properties, options())
        // Listeners are told only after the screen has gone to SegmentCore.
        listeners.forEach { it.updateUtagData(pageName to pageType) }
    }

    override fun identify(traits: Traits) {
        segmentCore.identify(null, traits, options())
    }

    override fun getTrait(traitKey: String): Any? = segmentCore.getTrait(traitKey)

    /**
     * True until turnOffLocalyticsDimensions saves false; the value lives in the key-value cache,
     * not in this object.
     */
    override fun shouldDefaultDimensions(): Boolean = keyValueCache.getBooleanValue(KEY_DEFAULT_DIMENSIONS, true)

    override fun turnOffLocalyticsDimensions() {
        keyValueCache.saveBooleanValue(KEY_DEFAULT_DIMENSIONS, false)
    }

    override fun addListener(listener: SegmentWrapperListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * The null case covers a profile that has not arrived yet.
     */
    private fun loginState(): String = when (profile?.isLoggedInUser) {
        true -> "logged in"
        false -> "not logged in"
        null -> "no login state"
    }

    /**
     * Built fresh for each call from the current opt-out flag: OPT_OUT gives
     * setIntegration("Localytics", false), and any other state gives true.
     */
    private fun options(): Options = Options().setIntegration(LOCALYTICS_INTEGRATION, !localyticsOptedOut)

    companion object {
        const val TRAIT_LAST_KNOWN_PROFILE_ID = "lastKnownProfileId"
        const val TRAIT_LAST_ANONYMOUS_PROFILE_ID = "lastAnonymousProfileId"
        private const val LOCALYTICS_INTEGRATION = "Localytics"
        private const val KEY_DEFAULT_DIMENSIONS = "segment_localytics_default_dimensions"
    }
}
