/*
 * Hits from trackState and trackAction wait in one queue, and sendPending() flushes it once
 * initialize() has stored a context and the status is OPT_IN. The public entry points are
 * synchronized or go through add(), and sendPending() runs only from them, so the queue and the
 * context data share one lock.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.content.Context
import com.privoza.delta.analytics.adobe.PrivacyStatus
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.provider.SubscriptionDetailsProvider
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import timber.log.Timber

/**
 * Sends Adobe hits through the app's Segment client to its Adobe Analytics destination alone: a
 * state as a screen, an action as a track event. Hits wait until the client is initialized and the
 * user's privacy choice allows them.
 */
class AdobeWrapperImpl : AdobeWrapper {

    private class Hit(val name: String, val isState: Boolean, val data: Map<String, Any?>)

    private val pending = mutableListOf<Hit>()
    /**
     * Merged into each hit at send time, so a queued hit picks up a profile id set after it was
     * queued.
     */
    private val contextData = mutableMapOf<String, Any?>()
    private var context: Context? = null
    /**
     * UNKNOWN at start, so hits stay queued even after initialize() until OPT_IN is set.
     */
    private var privacyStatus = PrivacyStatus.UNKNOWN

    @Synchronized
    override fun initialize(
        featureFlagReader: FeatureFlagReader,
        context: Context,
        analyticsDataProvider: AnalyticsDataProvider,
        lastAnonymousProfileId: Any?,
        subscriptionDetailsProvider: SubscriptionDetailsProvider
    ) {
        this.context = context.applicationContext
        // Only a non-empty String is used. Null, "" or any other type gives the placeholder.
        contextData["user.anonymous_profile_id"] = (lastAnonymousProfileId as? String)?.takeIf { it.isNotEmpty() } ?: "no anonymous profile id"
        contextData["user.subscription_status"] = when (subscriptionDetailsProvider.isUserSubscribed()) {
            true -> "subscribed"
            false -> "not subscribed"
            null -> "no subscription status"
        }
        contextData["page.tve_enabled"] = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE).toString()
        contextData["page.app_version"] = analyticsDataProvider.appVersion()
        sendPending()
    }

    @Synchronized
    override fun setPrivacyStatus(status: PrivacyStatus) {
        privacyStatus = status
        // OPT_OUT drops what is queued. UNKNOWN keeps the queue, since sendPending() sends only
        // under OPT_IN.
        if (status == PrivacyStatus.OPT_OUT) pending.clear() else sendPending()
    }

    @Synchronized
    override fun setProfileId(profileId: String?) {
        if (profileId.isNullOrEmpty()) contextData.remove("user.dcg_profile_id") else contextData["user.dcg_profile_id"] = profileId
    }

    override fun trackState(pageView: PageView) = add(Hit(pageView.stateName, true, pageView.data))

    override fun trackAction(action: String, data: Map<String, Any?>) = add(Hit(action, false, data))

    @Synchronized
    private fun add(hit: Hit) {
        // Hits made while opted out are dropped rather than kept for a later opt-in.
        if (privacyStatus == PrivacyStatus.OPT_OUT) return
        pending.add(hit)
        sendPending()
    }

    private fun sendPending() {
        val context = context ?: return
        if (privacyStatus != PrivacyStatus.OPT_IN) return
        val analytics = try {
            Analytics.with(context)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "No Segment client for Adobe hits")
            // Returning before clear() keeps the queue, so the next add(), status change or
            // initialize() tries again.
            return
        }
        // Every destination is switched off and then Adobe is switched on, so Segment forwards
        // these hits to Adobe alone.
        val options = Options()
            .setIntegration(Options.ALL_INTEGRATIONS_KEY, false)
            .setIntegration(ADOBE_DESTINATION, true)
        pending.forEach { hit ->
            val properties = Properties().apply {
                putAll(contextData)
                // Hit data goes in last, so when a key is in both, the hit's value wins. For
                // example, a hit carrying page.app_version overrides the value set in
                // initialize().
                putAll(hit.data)
            }
            if (hit.isState) analytics.screen(null, hit.name, properties, options)
            else analytics.track(hit.name, properties, options)
        }
        pending.clear()
    }

    private companion object {
        const val ADOBE_DESTINATION = "Adobe Analytics"
    }
}
