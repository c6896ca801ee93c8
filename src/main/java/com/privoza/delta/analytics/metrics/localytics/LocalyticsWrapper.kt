package com.privoza.delta.analytics.metrics.localytics

import android.content.Context
import android.content.SharedPreferences
import com.localytics.androidx.CallToActionListener
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import io.reactivex.Single

/**
 * The app's Localytics client. It tags events and screens only once a Localytics session has set
 * it up (Localytics is on in the config); before that they are not Localytics'.
 */
object LocalyticsWrapper {

    /** The custom dimensions the app sets. */
    const val DIMENSION_LOGIN_STATE = 0
    const val DIMENSION_SEGMENT_ID = 1

    private const val KEY_CUSTOMER_ID = "localytics_customer_id"

    @Volatile
    private var core: LocalyticsCore = LocalyticsCoreImpl

    @Volatile
    private var segmentWrapper: SegmentWrapper? = null

    @Volatile
    private var initialized = false

    /** The Localytics install id; fails while Localytics has none yet. */
    val installIdObs: Single<String>
        get() = Single.fromCallable { core.getInstallId() ?: throw IllegalStateException("Localytics has no install id yet") }

    /**
     * Sets the client up for the session Localytics is opening, with the customer id the app last
     * gave it.
     */
    fun initialize(context: Context, segmentWrapper: SegmentWrapper, sharedPreferences: SharedPreferences, core: LocalyticsCore) {
        this.core = core
        this.segmentWrapper = segmentWrapper
        sharedPreferences.getString(KEY_CUSTOMER_ID, null)?.let { core.setCustomerId(it) }
        initialized = true
    }

    /** Sets the dimensions every Localytics event is counted by. */
    fun initCustomDimensions(isUserLoggedIn: Boolean) {
        core.setCustomDimension(DIMENSION_LOGIN_STATE, if (isUserLoggedIn) "logged in" else "not logged in")
        core.setCustomDimension(DIMENSION_SEGMENT_ID, segmentWrapper?.anonymousId.orEmpty())
    }

    /** Names the Localytics customer; kept for the next sessions. */
    fun setCustomerId(customerId: String?, sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().putString(KEY_CUSTOMER_ID, customerId).apply()
        core.setCustomerId(customerId)
    }

    fun setCallToActionListener(listener: CallToActionListener) = core.setCallToActionListener(listener)

    fun tagEvent(name: String, attributes: Map<String, Any?>) {
        if (!initialized) return
        core.tagEvent(name, attributes.filterValues { it != null }.mapValues { it.value.toString() })
    }

    fun tagScreen(name: String) {
        if (initialized) core.tagScreen(name)
    }
}
