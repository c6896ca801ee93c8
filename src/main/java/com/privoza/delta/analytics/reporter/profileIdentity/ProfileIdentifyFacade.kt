/*
 * Each identifyProfile call updates, in order, the shared analytics data, Segment's identify
 * traits and Adobe's profile id.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

import android.content.SharedPreferences
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.segment.analytics.Traits

/**
 * Keeps analytics' idea of the user current: the shared analytics data, Segment's traits and
 * Adobe's profile id. The last signed-in profile is kept, so that Segment still knows it after the
 * user signs out.
 */
class ProfileIdentifyFacade(
    private val segmentWrapper: SegmentWrapper,
    private val adobeWrapper: AdobeWrapper,
    private val sharedPreferences: SharedPreferences,
    private val analyticsDataProvider: AnalyticsDataProvider
) : ProfileIdentifyEvent {

    override fun identifyProfile(profileId: String?, isLoggedIn: Boolean, isAuthenticated: Boolean, mvpdProviderId: String?) {
        analyticsDataProvider.setProfileData(isAuthenticated, isLoggedIn, profileId, mvpdProviderId)
        // Only a signed-in, non-null id is stored, so signing out leaves the last one in place.
        // Example: "a" signs in, then a sign-out reports "b"; the last known id stays "a" and "b"
        // goes as the last anonymous id.
        if (isLoggedIn && profileId != null) {
            sharedPreferences.edit().putString(KEY_LAST_KNOWN_PROFILE_ID, profileId).apply()
        }
        val traits = Traits().apply {
            // Read back after the write above. apply updates the in-memory preferences at once, so
            // a fresh sign-in is seen here.
            gateTrait(SegmentWrapperImpl.TRAIT_LAST_KNOWN_PROFILE_ID, sharedPreferences.getString(KEY_LAST_KNOWN_PROFILE_ID, null))
            if (!isLoggedIn) gateTrait(SegmentWrapperImpl.TRAIT_LAST_ANONYMOUS_PROFILE_ID, profileId)
            gateTrait("login_state", if (isLoggedIn) "logged in" else "not logged in")
            // The provider id is sent only when authenticated; otherwise gateTrait gets null.
            gateTrait("mvpd", mvpdProviderId.takeIf { isAuthenticated })
        }
        segmentWrapper.identify(traits)
        // Adobe is given null whenever the user is not signed in, even if a profile id was passed.
        adobeWrapper.setProfileId(profileId.takeIf { isLoggedIn })
    }

    private companion object {
        const val KEY_LAST_KNOWN_PROFILE_ID = "analytics_last_known_profile_id"
    }
}
