package com.privoza.delta.analytics.metrics.segment

import android.content.Context
import android.content.SharedPreferences
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import javax.inject.Inject

/**
 * Hands each call to the Segment client, and tags the same events and screens in Localytics. The
 * last user id identified is kept, so an identify with traits alone stays with that user.
 */
class SegmentCoreImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analytics: Analytics,
    private val localyticsWrapper: LocalyticsWrapper,
    private val sharedPreferences: SharedPreferences
) : SegmentCore {

    override fun identify(userId: String?, traits: Traits?, options: Options?) {
        val knownUserId = userId ?: sharedPreferences.getString(KEY_USER_ID, null)
        if (knownUserId.isNullOrEmpty() && traits.isNullOrEmpty()) return
        if (userId != null) sharedPreferences.edit().putString(KEY_USER_ID, userId).apply()
        // Segment needs a user id or traits; without a user, the traits identify the anonymous one.
        analytics.identify(knownUserId, traits ?: Traits(), options)
    }

    override fun trackEvent(event: String?, properties: Properties?, options: Options?) {
        if (event.isNullOrEmpty()) return
        analytics.track(event, properties, options)
        localyticsWrapper.tagEvent(event, properties.orEmpty())
    }

    override fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?) {
        analytics.screen(category, name, properties, options)
        name?.let { localyticsWrapper.tagScreen(it) }
    }

    override fun flush() = analytics.flush()

    override fun getTrait(traitKey: String): Any? = getTraits()[traitKey]

    override fun getTraits(): Traits = analytics.analyticsContext.traits()

    override fun toString(): String = "SegmentCoreImpl(${context.packageName})"

    private companion object {
        const val KEY_USER_ID = "segment_core_user_id"
    }
}
